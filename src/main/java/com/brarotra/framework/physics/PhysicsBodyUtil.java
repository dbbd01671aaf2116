/*
 * Wraps one Box2D body behind methods that take screen coordinates, and offers static helpers that
 * work on any body. Instance methods pass the held body to the static helpers. Positions,
 * velocities, application points and local or world points are converted between screen and
 * physics units through PhysicsManager on the way in and out. Angles, torque and force or impulse
 * magnitudes pass through unchanged. Either setBody overload must run before syncPhysics, because
 * it caches the native pointer that syncPhysics hands to JNILibrary.syncData. The static scratch
 * vectors and float array are shared by every instance and call.
 */
package com.brarotra.framework.physics;

import com.talravo.JNILibrary;
import com.talravo.b2Body;
import com.talravo.b2BodyDef;
import com.talravo.b2BodyType;
import com.talravo.b2Fixture;
import com.talravo.b2Joint;
import com.talravo.b2Vec2;
import com.brarotra.framework.math.Vector2;

public class PhysicsBodyUtil {
	/**
	 * Null until setBody runs. setAngularVelocity, getAngularVelocity and GetMass dereference it
	 * without a check, so they need a body.
	 */
	private b2Body body;
	/**
	 * Native address of body, cached by setBody and passed to JNILibrary.syncData.
	 */
	private int bodyCPtr;
	/**
	 * Records whether the body uses the stored filter (true) or the all-zero filter (false).
	 * destroyBody sets it back to true.
	 */
	private boolean isCollision = true;

	/**
	 * These defaults are Box2D's own: category 1, all 16 mask bits set, group 0, so the body
	 * collides with everything.
	 */
	private int categoryBits = 0x0001;
	private int maskBits = 0xFFFF;
	private int groupIndex = 0;

	/**
	 * Filled by syncPhysics. As SyncPhysicsPosition reads it, slot 0 is the awake flag, slots 1
	 * and 2 are the position in physics units, and slot 3 is the angle.
	 */
	private static float[] floatData = new float[4];
	/**
	 * Scratch objects that let conversions avoid allocation; any call that uses one overwrites it.
	 */
	private final static Vector2 vector2Copy = new Vector2();
	private final static b2Vec2 b2Vec2Copy = new b2Vec2();
	private final static b2Vec2 b2Vec2Copy2 = new b2Vec2();

	public b2Body getBody() {
		return body;
	}

	public void setPosition(float x, float y) {
		setPosition(body, x, y);
	}

	public void getPosition(Vector2 position) {
		getPosition(body, position);
	}

	public void setLinearVelocity(float x, float y) {
		setLinearVelocity(body, x, y);
	}

	public void getLinearVelocity(Vector2 linearVelocity) {
		getLinearVelocity(body, linearVelocity);
	}

	public void setAngularVelocity(float angularVelocity) {
		body.SetAngularVelocity(angularVelocity);
	}

	public float getAngularVelocity() {
		return body.GetAngularVelocity();
	}

	public void zeroVelocity() {
		zeroVelocity(body);
	}

	public void scaleVelocity(float velocityFactor) {
		scaleVelocity(body, velocityFactor);
	}

	public void applyForce(float forceX, float forceY, float x, float y) {
		applyForce(body, forceX, forceY, x, y);
	}

	public void applyImpulse(float impulseX, float impulseY, float x, float y) {
		applyImpulse(body, impulseX, impulseY, x, y);
	}

	public void applyTorque(float torque) {
		applyTorque(body, torque);
	}

	public void setAngle(float angle) {
		setAngle(body, angle);
	}

	public float getAngle() {
		return getAngle(body);
	}

	public void setAwake(boolean awake) {
		if (body != null)
			body.SetAwake(awake);
	}

	public void setActive(boolean isActive) {
		if (body != null)
			body.SetActive(isActive);
	}

	public float GetMass() {
		return body.GetMass();
	}

	/**
	 * 設置重心座標偏移
	 * @param screenX
	 * @param screenY
	 */
	public void setMassCenter(float screenX, float screenY) {
		if (body != null) {
			// The offset is given in screen units and converted before it reaches the body.
			body.SetMassCenter(PhysicsManager.screenToPhysics(screenX), PhysicsManager.screenToPhysics(screenY));
		}
	}

	public void setBody(b2Body body) {
		this.body = body;
		bodyCPtr = b2Body.getCPtr(body);
	}

	public void setBody(int id, float x, float y, float angle) {
		// Destroys any previous body first, so one instance never holds two bodies in the world.
		destroyBody();
		body = createBody(x, y, angle);
		body.SetId(id);
		// The native pointer is cached for syncPhysics.
		bodyCPtr = b2Body.getCPtr(body);
	}

	public float[] syncPhysics() {
		// Writes into the shared static array, so the next sync by any instance overwrites the
		// returned data.
		JNILibrary.syncData(bodyCPtr, floatData);
		return floatData;
	}

	public void destroyBody() {
		if (body != null) {
			destroyBody(body);
			body = null;
			isCollision = true;
		}
	}

	public void setFilterData(int categoryBits, int maskBits, int groupIndex) {
		this.categoryBits = categoryBits;
		this.maskBits = maskBits;
		this.groupIndex = groupIndex;
		// Applies the filter at once through setCollision. With no body the values are only
		// stored, and the next setCollision(true) applies them.
		setCollision(true);
	}

	public boolean isCollison() {
		return isCollision;
	}

	public void setCollision(boolean isCollision) {
		if (body != null) {
			// Wakes the body so the filter change takes effect in the next step instead of waiting
			// until the body is woken.
			body.SetAwake(true);
			this.isCollision = isCollision;
			// A zero category and zero mask match no other fixture's bits, so the body stops
			// colliding. The stored filter bits are kept for re-enabling.
			if (isCollision)
				body.setFilter(categoryBits, maskBits, groupIndex);
			else
				body.setFilter(0, 0, 0);
		}
	}

	/**
	 * 設定body形態
	 * @param type
	 */
	public void setBodyType(b2BodyType type) {
		if (body != null)
			body.SetType(type);
	}

	public void setStatic() {
		if (body != null)
			body.SetType(b2BodyType.b2_staticBody);
	}

	public void setDynamic() {
		if (body != null)
			body.SetType(b2BodyType.b2_dynamicBody);
	}

	/**
	 * 創造剛體
	 * @return b2Body
	 */
	public static b2Body createBody(Vector2 screenPosition, float angle) {
		return createBody(screenPosition.X, screenPosition.Y, angle);
	}

	/**
	 * 創造剛體
	 * @return b2Body
	 */
	public static b2Body createBody(float x, float y, float angle) {
		b2BodyDef bodyDef = new b2BodyDef();
		// New bodies always start dynamic. setStatic and setDynamic change the type afterwards.
		bodyDef.setType(b2BodyType.b2_dynamicBody);
		bodyDef.setPosition(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
		bodyDef.setAngle(angle);
		b2Body body = PhysicsManager.instance.getWorld().CreateBody(bodyDef);
		// Box2D copies the definition into the new body, so the native def is freed right after
		// creation.
		bodyDef.delete();
		return body;
	}

	/**
	 * 摧毀剛體
	 * @param body
	 */
	public static void destroyBody(b2Body body) {
		if (body != null)
			PhysicsManager.instance.getWorld().DestroyBody(body);
	}

	/**
	 * 摧毀joint
	 * @param joint
	 */
	public static void destroyJoint(b2Joint joint) {
		if (joint != null)
			PhysicsManager.instance.getWorld().DestroyJoint(joint);
	}

	/**
	 * 判斷指定的點是否包含在剛體的範圍內 測試該點是否在fixture裡面
	 * @param fixture
	 * @param screenX
	 * @param screenY
	 * @return boolean containing
	 */
	public static boolean isInsideFixture(b2Fixture fixture, float screenX, float screenY) {
		boolean isInside = false;
		if (fixture != null) {
			b2Vec2Copy.Set(PhysicsManager.screenToPhysics(screenX), PhysicsManager.screenToPhysics(screenY));
			// TestPoint expects a world point in physics units, so the screen point is converted
			// into the shared scratch vector first.
			isInside = fixture.TestPoint(b2Vec2Copy);
		}
		return isInside;
	}

	/**
	 * 檢查剛體active與否
	 * @param body
	 * @return
	 */
	public static boolean isActive(b2Body body) {
		// A null body reports inactive.
		return body != null ? body.IsActive() : false;
	}

	public static void setPosition(b2Body body, float x, float y) {
		if (body != null) {
			body.SetPosition(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
		}
	}

	public static void getPosition(b2Body body, Vector2 position) {
		if (body != null)
			position.set(PhysicsManager.physicsToScreen(body.getPositionX()),
					PhysicsManager.physicsToScreen(body.getPositionY()));
	}

	public static float getAngle(b2Body body) {
		// A null body reads as angle 0.
		return body != null ? body.GetAngle() : 0.0f;
	}

	public static void setAngle(b2Body body, float angle) {
		if (body != null)
			body.SetAngle(angle);
	}

	public static void setLinearVelocity(b2Body body, float x, float y) {
		if (body != null) {
			body.SetLinearVelocity(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
		}
	}

	public static void getLinearVelocity(b2Body body, Vector2 linearVelocity) {
		if (body != null) {
			linearVelocity.X = PhysicsManager.physicsToScreen(body.GetLinearVelocityX());
			linearVelocity.Y = PhysicsManager.physicsToScreen(body.GetLinearVelocityY());
		}
	}

	public static void zeroVelocity(b2Body body) {
		if (body != null) {
			// Clears both linear and angular motion, so the body stops moving and spinning.
			body.SetLinearVelocity(0.0f, 0.0f);
			body.SetAngularVelocity(0.0f);
		}
	}

	/**
	 * Scales both the linear and the angular velocity.
	 */
	public static void scaleVelocity(b2Body body, float velocityFactor) {
		if (body != null) {
			// The factor is unit-free, so it scales the physics values directly. For example,
			// factor 0.5 turns velocity (4, -2) with spin 1 into (2, -1) with spin 0.5.
			body.SetLinearVelocity(body.GetLinearVelocityX() * velocityFactor, body.GetLinearVelocityY() * velocityFactor);
			body.SetAngularVelocity(body.GetAngularVelocity() * velocityFactor);
		}
	}

	public static void applyForce(b2Body body, float forceX, float forceY, float x, float y) {
		if (body != null) {
			// Only the application point is converted to physics units; the force vector is passed
			// as given.
			body.ApplyForce(forceX, forceY, PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
		}
	}

	public static void applyImpulse(b2Body body, float impulseX, float impulseY, float x, float y) {
		if (body != null) {
			body.ApplyLinearImpulse(impulseX, impulseY, PhysicsManager.screenToPhysics(x),
					PhysicsManager.screenToPhysics(y));
		}
	}

	public static void applyTorque(b2Body body, float torque) {
		if (body != null) {
			body.ApplyTorque(torque);
		}
	}

	/**
	 * 獲取世界(螢幕)坐標
	 * @param localPosition
	 * @param worldPosition
	 */
	public static void getWorldPoint(b2Body body, Vector2 localPosition, Vector2 worldPosition) {
		if (body != null) {
			// Screen to physics, then Box2D's local-to-world transform, then physics back to
			// screen. Both shared b2Vec2 scratch objects are overwritten.
			screenToPhysics(localPosition, b2Vec2Copy);
			body.GetWorldPoint(b2Vec2Copy, b2Vec2Copy2);
			physicsToScreen(b2Vec2Copy2, worldPosition);
		}
	}

	/**
	 * 獲取body內坐標
	 * @param worldPosition
	 * @param localPosition
	 */
	public static void getLocalPoint(b2Body body, Vector2 worldPosition, Vector2 localPosition) {
		if (body != null) {
			// The inverse of getWorldPoint: the world point is mapped into the body's own frame
			// and returned in screen units.
			screenToPhysics(worldPosition, b2Vec2Copy);
			body.GetLocalPoint(b2Vec2Copy, b2Vec2Copy2);
			physicsToScreen(b2Vec2Copy2, localPosition);
		}
	}

	private static void physicsToScreen(b2Vec2 physics, Vector2 screen) {
		// Copies the raw physics values first and then scales them in place inside the caller's
		// Vector2.
		screen.set(physics.getX(), physics.getY());
		PhysicsManager.physicsToScreen(screen);
	}

	public static void screenToPhysics(Vector2 screen, b2Vec2 physics) {
		// Works on the shared copy so the caller's screen vector is not changed by the in-place
		// conversion.
		vector2Copy.set(screen);
		PhysicsManager.screenToPhysics(vector2Copy);
		physics.Set(vector2Copy.X, vector2Copy.Y);
	}
}
