/*
 * Wraps a line joint between two bodies whose anchor and axis are kept in screen coordinates.
 * jointBodies converts them to physics units and creates the native joint in the world, replacing
 * any previous one, and removeJoint destroys it. The motor and translation accessors convert
 * speeds and positions between screen and physics units and need a joint to exist.
 */
package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.talravo.b2Joint;
import com.talravo.b2LineJoint;
import com.talravo.b2LineJointDef;
import com.talravo.b2Vec2;
import com.brarotra.framework.math.Vector2;

public class LineJoint
{
	protected b2LineJoint joint;
	
	protected b2Body body1;
	protected b2Body body2;
	protected Vector2 anchor;
	protected Vector2 axis;
	
	/**
	 * The caller's axis reference is stored and normalized, so the caller's vector becomes unit
	 * length too.
	 */
	public LineJoint(b2Body bodyOne, b2Body bodyTwo, Vector2 anchor, Vector2 axis)
	{
		this.body1 = bodyOne;
		this.body2 = bodyTwo;
		this.anchor = anchor;
		this.axis = axis;
		this.axis.normalize();
	}
	
	public b2Body getBody1()
	{
		return body1;
	}
	
	public b2Body getBody2()
	{
		return body2;
	}
	
	public Vector2 getAnchor()
	{
		return anchor;
	}
	
	public Vector2 getAxis()
	{
		return axis;
	}
	
	public boolean isJointed()
	{
		return joint != null;
	}
	
	public void removeJoint()
	{
		if (joint != null)
		{
			PhysicsBodyUtil.destroyJoint(joint);
			joint = null;
		}
	}
	
	public void jointBodies(float lowerLimit, float upperLimit)
	{
		jointBodies(lowerLimit, upperLimit, 0, 0);
	}
	
	/**
	 * Limits and motor speed are given in screen units and converted, while the axis is a
	 * direction and is copied unscaled. The motor is enabled only for a non-zero speed, so the
	 * two-argument overload gives a limited joint with no motor, and maxForce has no effect when
	 * motorSpeed is 0.
	 */
	public void jointBodies(float lowerLimit, float upperLimit, float maxForce, float motorSpeed)
	{
		removeJoint();
		
		b2LineJointDef definition = new b2LineJointDef();
		
		b2Vec2 b2Anchor = new b2Vec2();
		b2Vec2 b2Axis = new b2Vec2();
		PhysicsBodyUtil.screenToPhysics(anchor, b2Anchor);
		b2Axis.Set(axis.X, axis.Y);
		definition.Initialize(body1, body2, b2Anchor, b2Axis);
		
		definition.setLowerTranslation(PhysicsManager.screenToPhysics(lowerLimit));
		definition.setUpperTranslation(PhysicsManager.screenToPhysics(upperLimit));
		definition.setEnableLimit(true);

		definition.setCollideConnected(false);
		
		if (motorSpeed != 0)
		{
			definition.setMaxMotorForce(maxForce);
			definition.setMotorSpeed(PhysicsManager.screenToPhysics(motorSpeed));
			definition.setEnableMotor(true);
		}
		
		joint = new b2LineJoint(b2Joint.getCPtr(PhysicsManager.instance.getWorld().CreateJoint(definition)), false);
		// The definition is released once CreateJoint has used it and is not kept between calls.
		definition.delete();
	}

	/**
	 * These delegate straight to joint, so jointBodies must have run and removeJoint must not have
	 * run since.
	 */
	public void EnableMotor(boolean flag)
	{
		joint.EnableMotor(flag);
	}
	
	public void SetMotorSpeed(float value)
	{
		joint.SetMotorSpeed(PhysicsManager.screenToPhysics(value));
	}
	
	public float GetMotorSpeed()
	{
		return PhysicsManager.physicsToScreen(joint.GetMotorSpeed());
	}
	
	/**
	 * Force is passed through unconverted, unlike speed.
	 */
	public void SetMaxMotorForce(float value)
	{
		joint.SetMaxMotorForce(value);
	}
	
	public float getJointTranslation()
	{
		return PhysicsManager.physicsToScreen(joint.GetJointTranslation());
	}
	
	public b2LineJoint getJoint()
	{
		return joint;
	}
}
