/*
 * An entity whose screen position and angle follow a Box2D body held in a PhysicsBodyUtil.
 * createBody builds the body from the entity's id, position and angle and marks it active.
 * SyncPhysicsPosition then copies body state back, or snaps a pinned entity back to its fixed
 * pose, and deactivates it once it leaves the world bounds. setPosition and setAngle write to both
 * the entity and the body. disposeInternal destroys the body before the parent disposes.
 */
package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.talravo.b2BodyType;
import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;

// 可以使用力與衝量
public abstract class PhysicsalRenderableListenerEntity extends RenderableListenerEntity {
	/**
	 * Read once when the class loads and compared directly with the entity's screen position.
	 */
	private final static float lowerX = PhysicsManager.instance.getLowerX();
	private final static float lowerY = PhysicsManager.instance.getLowerY();
	private final static float upperX = PhysicsManager.instance.getUpperX();
	private final static float upperY = PhysicsManager.instance.getUpperY();

	/**
	 * If lower equals upper on either axis, the boundary check is off. For example, all four
	 * bounds at 0 never deactivate anything.
	 */
	private final static boolean hasPhysicsBoundary = lowerX != upperX && lowerY != upperY;

	/**
	 * Pinned pose that SyncPhysicsPosition restores on each sync while isFixedPosition is true.
	 */
	private boolean isFixedPosition;
	private Vector2 fixedPosition;
	private float fixedAngle;

	/**
	 * Local mirrors. isActive becomes true only in createBody. isAwake is also refreshed from
	 * native data on each sync.
	 */
	private boolean isActive = false;
	private boolean isAwake = true;

	private PhysicsBodyUtil physicsBodyUtil = new PhysicsBodyUtil();

	@Override
	protected void disposeInternal() {
		destroyBody();
		super.disposeInternal();
	}

	/**
	 * body設置是否awake
	 * @param flag
	 */
	public void setAwake(boolean flag) {
		physicsBodyUtil.setAwake(flag);
		// The flag is stored even when no body exists.
		isAwake = flag;
	}

	/**
	 * @return 是否awake
	 */
	public boolean isAwake() {
		return isAwake;
	}

	/**
	 * body設置是否active
	 * @param flag
	 */
	public void setActive(boolean flag) {
		physicsBodyUtil.setActive(flag);
		isActive = flag;
	}

	/**
	 * @return 是否active
	 */
	public boolean isActive() {
		return isActive;
	}

	/**
	 * 獲取剛體LinearVelocity
	 * @param linearVelocity velocity
	 */
	public void getLinearVelocity(Vector2 linearVelocity) {
		physicsBodyUtil.getLinearVelocity(linearVelocity);
	}

	/**
	 * 設置剛體LinearVelocity
	 * @param linderVelocityX velocity x
	 * @param linearVelocityY velocity y
	 */
	public void setLinearVelocity(float linderVelocityX, float linearVelocityY) {
		physicsBodyUtil.setLinearVelocity(linderVelocityX, linearVelocityY);
	}

	/**
	 * 調整速度大小
	 * @param velocityFactor velocityFactor
	 */
	public void scaleVelocity(float velocityFactor) {
		physicsBodyUtil.scaleVelocity(velocityFactor);
	}

	/**
	 * 獲取angular velocity
	 * @return angular velocity
	 */
	public float getAngularVelocity() {
		return physicsBodyUtil.getAngularVelocity();
	}

	/**
	 * 設置angular velocity
	 * @param angularVelocity
	 */
	public void setAngularVelocity(float angularVelocity) {
		physicsBodyUtil.setAngularVelocity(angularVelocity);
	}

	/**
	 * 施加力
	 * @param forceX
	 * @param forceY
	 */
	public void applyForce(float forceX, float forceY) {
		// Applied at the entity's position from the last sync or set, converted to physics units
		// inside PhysicsBodyUtil.
		physicsBodyUtil.applyForce(forceX, forceY, position.X, position.Y);
	}

	public void applyForce(float forceX, float forceY, float x, float y) {
		physicsBodyUtil.applyForce(forceX, forceY, x, y);
	}

	/**
	 * 施加衝量
	 * @param impluseX
	 * @param impulseY
	 */
	public void applyImpulse(float impluseX, float impulseY) {
		physicsBodyUtil.applyImpulse(impluseX, impulseY, position.X, position.Y);
	}

	/**
	 * 施加力矩
	 * @param torque
	 */
	public void applyTorque(float torque) {
		physicsBodyUtil.applyTorque(torque);
	}

	/**
	 * 出界
	 * @return
	 */
	public boolean isOutOfBoundary() {
		// The comparisons are strict, so a position exactly on a bound counts as inside.
		return position.X < lowerX || position.X > upperX || position.Y < lowerY || position.Y > upperY;
	}

	/**
	 * 設置角度，同時設置fixedAngle
	 */
	@Override
	public void setAngle(float angle) {
		super.setAngle(angle);
		// Uses the angle the parent stored rather than the argument, so the entity, the body and
		// the pin all hold the same value.
		fixedAngle = this.angle;
		physicsBodyUtil.setAngle(this.angle);
	}

	/**
	 * 移動物件時也要設定剛體的position 畫面才能同步
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The body is moved to the same screen point so drawing and simulation stay in step.
		setOnlyPhysicsPosition(x, y);
	}

	/**
	 * 設置physics position
	 * @param x
	 * @param y
	 */
	public void setOnlyPhysicsPosition(float x, float y) {
		physicsBodyUtil.setPosition(x, y);
	}

	/**
	 * @return the body
	 */
	public b2Body getBody() {
		return physicsBodyUtil.getBody();
	}

	/**
	 * 從physics同步位置
	 */
	public void SyncPhysicsPosition() {
		if (isActive) {
			float[] data = physicsBodyUtil.syncPhysics();
			// A zero first slot means the body is asleep; the entity then keeps its last position
			// and angle.
			isAwake = data[0] != 0;
			if (isAwake) {
				if (isFixedPosition) {
					// Goes through setPosition and setAngle so the body is snapped back as well.
					// The velocity is then cleared so the body does not drift away again on the
					// next step.
					setPosition(fixedPosition.X, fixedPosition.Y);
					setAngle(fixedAngle);
					physicsBodyUtil.zeroVelocity();
				} else {
					// Writes the fields directly instead of calling setPosition, so the body is
					// not pushed back to the position it just reported.
					position.X = PhysicsManager.physicsToScreen(data[1]);
					position.Y = PhysicsManager.physicsToScreen(data[2]);
					angle = MathUtils.constrainPi(data[3]);
				}
			}

			// Checked even while the body sleeps. setActive(false) disables the body, and later
			// syncs skip it.
			if (hasPhysicsBoundary && isOutOfBoundary())
				setActive(false);
		}
	}

	/**
	 * 將速度歸零
	 */
	public void zeroVelocity() {
		physicsBodyUtil.zeroVelocity();
	}

	/**
	 * 設置濾波器
	 * @param categoryBits
	 * @param maskBits
	 * @param groupIndex
	 */
	public void setFilterData(int categoryBits, int maskBits, int groupIndex) {
		physicsBodyUtil.setFilterData(categoryBits, maskBits, groupIndex);
	}

	/**
	 * 設置是否碰撞
	 * @param flag
	 */
	public void setCollision(boolean flag) {
		physicsBodyUtil.setCollision(flag);
	}

	/**
	 * 設定body呈現靜態狀態
	 */
	public void setStatic() {
		physicsBodyUtil.setBodyType(b2BodyType.b2_staticBody);
	}

	/**
	 * 設定body呈現動態狀態
	 */
	public void setDynamic() {
		physicsBodyUtil.setBodyType(b2BodyType.b2_dynamicBody);
	}

	/**
	 * 創造剛體
	 * @return b2Body
	 */
	public b2Body createBody() {
		// The body is created at the entity's current screen position and angle and takes its id.
		physicsBodyUtil.setBody(getId(), getX(), getY(), getAngle());
		isActive = true;
		return physicsBodyUtil.getBody();
	}

	/**
	 * 摧毀剛體
	 */
	public void destroyBody() {
		physicsBodyUtil.destroyBody();
		isActive = false;
	}

	/**
	 * 獲取質量
	 * @return
	 */
	public float GetMass() {
		return physicsBodyUtil.GetMass();
	}

	/**
	 * 設置重心座標偏移
	 * @param x x
	 * @param y y
	 */
	public void setMassCenter(float x, float y) {
		physicsBodyUtil.setMassCenter(x, y);
	}

	/**
	 * 設定body固定在螢幕某位置
	 * @param fixedPosition
	 */
	public void setFixedPosition(boolean fixedPosition) {
		isFixedPosition = fixedPosition;
		if (fixedPosition) {
			if (this.fixedPosition == null)
				this.fixedPosition = new Vector2();

			// Takes a snapshot of the current pose. Passing false only clears the flag and leaves
			// the old snapshot in place.
			this.fixedPosition.set(position);
			fixedAngle = angle;
		}
	}
}
