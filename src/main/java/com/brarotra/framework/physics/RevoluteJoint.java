/*
 * Pins two bodies together at an anchor given in screen coordinates. The bodies and the anchor are
 * set first, either one by one or through the six-argument jointBodies, and then jointBodies
 * creates the native joint. Changing either body destroys the joint. After creation the anchor is
 * kept in body1's local frame, so getPosition can report where it is now. Motor and query methods
 * call joint directly and need a live joint. Angles and motor speed are passed to Box2D without
 * conversion.
 */
package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.talravo.b2Joint;
import com.talravo.b2RevoluteJoint;
import com.talravo.b2RevoluteJointDef;
import com.talravo.b2Vec2;
import com.brarotra.framework.math.Vector2;

public class RevoluteJoint {
	protected b2Body body1;
	protected b2Body body2;

	protected b2RevoluteJoint joint;

	/**
	 * anchorWorld is the screen anchor used at creation. anchorLocal1 is the same point in body1's
	 * frame. position is reused as getPosition's return value.
	 */
	protected Vector2 anchorWorld = new Vector2();
	protected Vector2 anchorLocal1 = new Vector2();
	protected Vector2 position = new Vector2();

	public void setBody1(b2Body body) {
		body1 = body;
		// Changing either body destroys the joint; jointBodies makes a new one.
		removeJoint();
	}

	/**
	 * @return the body1
	 */
	public b2Body getBody1() {
		return body1;
	}

	public void setBody2(b2Body body) {
		body2 = body;
		removeJoint();
	}

	/**
	 * @return the body2
	 */
	public b2Body getBody2() {
		return body2;
	}

	public boolean isJointed() {
		return joint != null;
	}

	public void setAnchor(float x, float y) {
		anchorWorld.set(x, y);
	}

	/**
	 * @param body1
	 * @param body2
	 */
	public void jointBodies(b2Body body1, b2Body body2, float x, float y, float lowAngle, float highAngle) {
		setBody1(body1);
		setBody2(body2);
		setAnchor(x, y);
		// A motor speed of 0 leaves the motor off, so only the angle limits apply.
		jointBodies(0, 0, lowAngle, highAngle, false);
	}

	public void jointBodies() {
		jointBodies(0, 0, 0, 0, false);
	}

	/**
	 * @param motorSpeed
	 * @param maxMotorTorque
	 * @param lowAngle
	 * @param highAngle
	 * @param collideConnected
	 */
	public void jointBodies(float motorSpeed, float maxMotorTorque, float lowAngle, float highAngle,
			boolean collideConnected) {
		// Does nothing until both bodies are set; any existing joint is kept.
		if (body1 == null || body2 == null)
			return;

		removeJoint();

		b2RevoluteJointDef rjd = new b2RevoluteJointDef();
		b2Vec2 vec2 = new b2Vec2();
		PhysicsBodyUtil.screenToPhysics(anchorWorld, vec2);
		rjd.Initialize(body1, body2, vec2);
		rjd.setCollideConnected(collideConnected);

		// Speeds within 0.001 of zero count as no motor. For example, 0.0005 leaves the motor
		// disabled.
		if (Math.abs(motorSpeed) > 0.001f) {
			rjd.setMaxMotorTorque(maxMotorTorque);
			rjd.setMotorSpeed(motorSpeed);
			rjd.setEnableMotor(true);
		}

		// Both angles at 0 mean no limit, so an exact [0, 0] limit can't be requested.
		if (lowAngle != 0 || highAngle != 0) {
			rjd.setEnableLimit(true);
			rjd.setLowerAngle(lowAngle);
			rjd.setUpperAngle(highAngle);
		}

		joint = new b2RevoluteJoint(b2Joint.getCPtr(PhysicsManager.instance.getWorld().CreateJoint(rjd)), false);
		// Computed after creation, while body1 is still at the pose the joint was built from, so
		// the anchor moves with body1 afterwards.
		PhysicsBodyUtil.getLocalPoint(body1, anchorWorld, anchorLocal1);

		rjd.delete();
	}

	public Vector2 getPosition() {
		PhysicsBodyUtil.getWorldPoint(body1, anchorLocal1, position);
		// Returns the shared field, which the next call overwrites.
		return position;
	}

	public float getAngle() {
		// This is body2's absolute angle; getJointAngle gives the angle relative to body1.
		return body2.GetAngle();
	}

	/**
	 * 解除joint
	 */
	public void removeJoint() {
		if (joint != null) {
			PhysicsBodyUtil.destroyJoint(joint);
			joint = null;
		}
	}

	/**
	 * 設置馬達運動
	 * @param flag
	 */
	public void EnableMotor(boolean flag) {
		joint.EnableMotor(flag);
	}

	/**
	 * 設置馬達速度
	 * @param speed
	 */
	public void SetMotorSpeed(float speed) {
		joint.SetMotorSpeed(speed);
	}

	/**
	 * 設置馬達施力上限
	 * @param torque
	 */
	public void SetMaxMotorTorque(float torque) {
		joint.SetMaxMotorTorque(torque);
	}

	public float getJointSpeed() {
		return joint.GetJointSpeed();
	}

	public float getJointAngle() {
		return joint.GetJointAngle();
	}

	public float getMotorTorque() {
		// Box2D returns the motor impulse times this inverse time step. With 1 the result equals
		// the last motor impulse.
		return joint.GetMotorTorque(1.0f);
	}

	/**
	 * @return the joint
	 */
	public b2RevoluteJoint getJoint() {
		return joint;
	}

}
