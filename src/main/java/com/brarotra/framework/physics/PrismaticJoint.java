package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.talravo.b2Joint;
import com.talravo.b2PrismaticJoint;
import com.talravo.b2PrismaticJointDef;
import com.talravo.b2Vec2;
import com.brarotra.framework.math.Vector2;

/**
 * Joints two bodies so they can slide along an axis. The anchor is in screen coordinates.
 */
public class PrismaticJoint {
	protected b2Body body1;
	protected b2Body body2;
	protected Vector2 anchor;
	protected Vector2 axis;

	protected b2PrismaticJoint joint;

	public PrismaticJoint(b2Body body1, b2Body body2, Vector2 anchor, Vector2 axis) {
		this.body1 = body1;
		this.body2 = body2;
		this.anchor = anchor;
		this.axis = axis;
		// This normalizes the caller's vector in place, since the reference is kept rather than
		// copied.
		this.axis.normalize();
	}

	/**
	 * 取消joint
	 */
	public void removeJoint() {
		if (joint != null) {
			PhysicsBodyUtil.destroyJoint(joint);
			joint = null;
		}
	}

	/**
	 * @return the body1
	 */
	public b2Body getBody1() {
		return body1;
	}

	/**
	 * @return the body2
	 */
	public b2Body getBody2() {
		return body2;
	}

	/**
	 * @return the anchor
	 */
	public Vector2 getAnchor() {
		return anchor;
	}

	/**
	 * @return the axis
	 */
	public Vector2 getAxis() {
		return axis;
	}

	public boolean isJointed() {
		return joint != null;
	}

	/**
	 * Joint bodies so that they can slide along an axis.
	 * @param lowerTranslation lower translation
	 * @param upperTranslation upper translation
	 */
	public void jointBodies(float lowerTranslation, float upperTranslation) {
		jointBodies(lowerTranslation, upperTranslation, 0, 0);
	}

	/**
	 * Joint bodies so that they can slide along an axis.
	 * @param lowerTranslation lower translation
	 * @param upperTranslation upper translation
	 * @param motorForce motor force
	 * @param motorSpeed motor speed
	 */
	public void jointBodies(float lowerTranslation, float upperTranslation, float motorForce, float motorSpeed) {
		// Any previous joint is destroyed first, so only one exists per instance.
		removeJoint();
		b2PrismaticJointDef prismaticJointDef = new b2PrismaticJointDef();
		b2Vec2 anchorWorld = new b2Vec2();
		b2Vec2 axisNormal = new b2Vec2();
		PhysicsBodyUtil.screenToPhysics(anchor, anchorWorld);
		// The axis is a direction, so it is not scaled to physics units.
		axisNormal.Set(axis.X, axis.Y);
		prismaticJointDef.Initialize(body1, body2, anchorWorld, axisNormal);

		prismaticJointDef.setLowerTranslation(PhysicsManager.screenToPhysics(lowerTranslation));
		prismaticJointDef.setUpperTranslation(PhysicsManager.screenToPhysics(upperTranslation));
		// Limits are always on; with both set to 0 the bodies cannot slide at all.
		prismaticJointDef.setEnableLimit(true);
		prismaticJointDef.setCollideConnected(false);

		// The motor is enabled only when the speed is non-zero; the force is then passed through
		// unscaled.
		if (motorSpeed != 0) {
			prismaticJointDef.setMaxMotorForce(motorForce);
			prismaticJointDef.setMotorSpeed(PhysicsManager.screenToPhysics(motorSpeed));
			prismaticJointDef.setEnableMotor(true);
		}

		// The wrapper does not own the native joint; destroyJoint releases it through the world.
		joint = new b2PrismaticJoint(b2Joint.getCPtr(PhysicsManager.instance.getWorld().CreateJoint(prismaticJointDef)), false);
		prismaticJointDef.delete();
	}

	/**
	 * 設置馬達運動
	 * @param flag
	 */
	public void EnableMotor(boolean flag) {
		// These motor accessors need an existing joint and throw if jointBodies has not run.
		joint.EnableMotor(flag);
	}

	/**
	 * 設置馬達速度
	 * @param speed
	 */
	public void SetMotorSpeed(float speed) {
		joint.SetMotorSpeed(PhysicsManager.screenToPhysics(speed));
	}

	/**
	 * 獲取馬達速度
	 * @return
	 */
	public float GetMotorSpeed() {
		return PhysicsManager.physicsToScreen(joint.GetMotorSpeed());
	}

	/**
	 * 設置馬達施力上限
	 * @param maxForce
	 */
	public void SetMaxMotorForce(float maxForce) {
		joint.SetMaxMotorForce(maxForce);
	}

	/**
	 * @return
	 */
	public float getJointTranslation() {
		return PhysicsManager.physicsToScreen(joint.GetJointTranslation());
	}

	/**
	 * @return the joint
	 */
	public b2PrismaticJoint getJoint() {
		return joint;
	}

}
