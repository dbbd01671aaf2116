/*
 * Links two physics bodies with a damped spring that pushes or pulls them with equal and opposite
 * forces at two anchor points. The constructor takes the rest length from the anchors' starting
 * distance and stores each anchor in its body's local space. Each update call maps the anchors
 * back to world space, applies tension along the line between them, then applies damping when it
 * is non-zero. The world-anchor vectors are reused on every update, and getAnchor1/getAnchor2
 * return them, so they hold the positions from the latest update.
 */
package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.brarotra.framework.math.Vector2;

public class Spring {
	private float k = 1;
	private float damping = 0;
	private float length = 0;

	private final Vector2 anchorLocal1 = new Vector2();
	private final Vector2 anchorLocal2 = new Vector2();

	private final Vector2 anchorWorld1 = new Vector2();
	private final Vector2 anchorWorld2 = new Vector2();

	private Vector2 velocity1 = new Vector2();
	private Vector2 velocity2 = new Vector2();
	private Vector2 positionV = new Vector2();
	private Vector2 velocityV = new Vector2();

	private b2Body body1, body2;

	public Spring(b2Body body1, b2Body body2, float k, float damping,
			Vector2 anchor1, Vector2 anchor2) {
		Vector2 v = Vector2.substract(anchor1, anchor2);

		this.body1 = body1;
		this.body2 = body2;
		this.k = k;
		this.damping = damping;
		// The rest length is the anchors' distance at construction; for example, anchors at (0,0)
		// and (3,4) give a length of 5.
		this.length = v.getLength();

		// Local anchors move with their bodies, so update recomputes their world positions from
		// each body's current pose.
		PhysicsBodyUtil.getLocalPoint(body1, anchor1, anchorLocal1);
		PhysicsBodyUtil.getLocalPoint(body2, anchor2, anchorLocal2);
	}

	public void update(float elapsedTime) {
		PhysicsBodyUtil.getWorldPoint(body1, anchorLocal1, anchorWorld1);
		PhysicsBodyUtil.getWorldPoint(body2, anchorLocal2, anchorWorld2);

		positionV.set(anchorWorld2.X - anchorWorld1.X, anchorWorld2.Y
				- anchorWorld1.Y);
		// The normalize result is used as the anchors' distance, and positionV is used afterwards
		// as the direction from anchor1 to anchor2.
		float distance = positionV.normalize();

		// apply spring
		float tension = (distance - length) * k;
		// Positive when stretched: with distance 6, length 5 and k 2, tension is 2, which pulls
		// body1 toward body2 and body2 back toward body1.
		float tensionX = tension * positionV.X;
		float tensionY = tension * positionV.Y;

		PhysicsBodyUtil.applyForce(body1, tensionX, tensionY, anchorWorld1.X,
				anchorWorld1.Y);
		PhysicsBodyUtil.applyForce(body2, -tensionX, -tensionY, anchorWorld2.X,
				anchorWorld2.Y);

		// apply damping
		if (damping != 0) {
			PhysicsBodyUtil.getLinearVelocity(body1, velocity1);
			PhysicsBodyUtil.getLinearVelocity(body2, velocity2);

			velocityV.set(velocity2.X - velocity1.X, velocity2.Y - velocity1.Y);
			// Projects the relative velocity onto the spring direction, so only motion along the
			// spring is damped; separating bodies give a positive scale that pulls them together.
			float dampingForceScale = velocityV.dot(positionV) * damping;
			float dampingForceX = positionV.X * dampingForceScale;
			float dampingForceY = positionV.Y * dampingForceScale;
			PhysicsBodyUtil.applyForce(body1, dampingForceX, dampingForceY,
					anchorWorld1.X, anchorWorld1.Y);
			PhysicsBodyUtil.applyForce(body2, -dampingForceX, -dampingForceY,
					anchorWorld2.X, anchorWorld2.Y);
		}
	}

	public void setBody1(b2Body body1) {
		this.body1 = body1;
	}

	public b2Body getBody1() {
		return body1;
	}

	public void setBody2(b2Body body2) {
		this.body2 = body2;
	}

	public b2Body getBody2() {
		return body2;
	}

	public void setK(float k) {
		this.k = k;
	}

	public float getK() {
		return k;
	}

	public void setDamping(float damping) {
		this.damping = damping;
	}

	public float getDamping() {
		return damping;
	}

	public void setLength(float length) {
		this.length = length;
	}

	public float getLength() {
		return length;
	}

	/**
	 * Returns the internal vector, which is only written by update.
	 */
	public Vector2 getAnchor1() {
		return anchorWorld1;
	}

	public Vector2 getAnchor2() {
		return anchorWorld2;
	}
}
