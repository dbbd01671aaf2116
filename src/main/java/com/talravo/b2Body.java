/*
 * Wraps one native body, whose address is held in an int, and sends each call to a static
 * Box2DWrapJNI method with that address first. Vectors usually cross as separate x and y floats,
 * but some calls pass b2Vec2 or b2MassData addresses instead. This class has no finalizer and
 * cannot free its native body, so clearing the address through delete is the only teardown it
 * does. After delete, the stored address is 0, and any further call passes 0.
 */
package com.talravo;

public class b2Body {
  /**
   * Native address; 0 means no object is wrapped or it has been released.
   */
  private int swigCPtr;
  /**
   * True when this wrapper would be responsible for freeing the native body; delete checks it.
   */
  protected boolean swigCMemOwn;

  protected b2Body(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Public here, unlike in the other wrapper classes; a null body maps to address 0, so callers
   * get no NullPointerException.
   */
  public static int getCPtr(b2Body obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If the wrapper owns the body, the flag is cleared and an exception is thrown before the
   * address is zeroed; for example, the first call on an owning wrapper throws and keeps the
   * address, and a second call finds the flag false and sets the address to 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null fixture is passed as address 0.
   */
  public void DestroyFixture(b2Fixture fixture) {
    Box2DWrapJNI.b2Body_DestroyFixture(swigCPtr, b2Fixture.getCPtr(fixture));
  }

  public void DestroyAllFixture() {
    Box2DWrapJNI.b2Body_DestroyAllFixture(swigCPtr);
  }

  public void SetPosition(float X, float Y) {
    Box2DWrapJNI.b2Body_SetPosition(swigCPtr, X, Y);
  }

  public void SetAngle(float Angle) {
    Box2DWrapJNI.b2Body_SetAngle(swigCPtr, Angle);
  }

  public float getPositionX() {
    return Box2DWrapJNI.b2Body_getPositionX(swigCPtr);
  }

  public float getPositionY() {
    return Box2DWrapJNI.b2Body_getPositionY(swigCPtr);
  }

  public float GetAngle() {
    return Box2DWrapJNI.b2Body_GetAngle(swigCPtr);
  }

  public float GetWorldCenterX() {
    return Box2DWrapJNI.b2Body_GetWorldCenterX(swigCPtr);
  }

  public float GetWorldCenterY() {
    return Box2DWrapJNI.b2Body_GetWorldCenterY(swigCPtr);
  }

  public float GetLocalCenterX() {
    return Box2DWrapJNI.b2Body_GetLocalCenterX(swigCPtr);
  }

  public float GetLocalCenterY() {
    return Box2DWrapJNI.b2Body_GetLocalCenterY(swigCPtr);
  }

  public void SetLinearVelocity(float vX, float vY) {
    Box2DWrapJNI.b2Body_SetLinearVelocity(swigCPtr, vX, vY);
  }

  public float GetLinearVelocityX() {
    return Box2DWrapJNI.b2Body_GetLinearVelocityX(swigCPtr);
  }

  public float GetLinearVelocityY() {
    return Box2DWrapJNI.b2Body_GetLinearVelocityY(swigCPtr);
  }

  public void SetAngularVelocity(float omega) {
    Box2DWrapJNI.b2Body_SetAngularVelocity(swigCPtr, omega);
  }

  public float GetAngularVelocity() {
    return Box2DWrapJNI.b2Body_GetAngularVelocity(swigCPtr);
  }

  public void ApplyForce(float forceX, float forceY, float pointX, float pointY) {
    Box2DWrapJNI.b2Body_ApplyForce(swigCPtr, forceX, forceY, pointX, pointY);
  }

  public void ApplyTorque(float torque) {
    Box2DWrapJNI.b2Body_ApplyTorque(swigCPtr, torque);
  }

  public void ApplyLinearImpulse(float impulseX, float impulseY, float pointX, float pointY) {
    Box2DWrapJNI.b2Body_ApplyLinearImpulse(swigCPtr, impulseX, impulseY, pointX, pointY);
  }

  public void ApplyAngularImpulse(float impulse) {
    Box2DWrapJNI.b2Body_ApplyAngularImpulse(swigCPtr, impulse);
  }

  public float GetMass() {
    return Box2DWrapJNI.b2Body_GetMass(swigCPtr);
  }

  public float GetInertia() {
    return Box2DWrapJNI.b2Body_GetInertia(swigCPtr);
  }

  /**
   * Passes the address of the caller's b2MassData instead of returning a new object.
   */
  public void GetMassData(b2MassData data) {
    Box2DWrapJNI.b2Body_GetMassData(swigCPtr, b2MassData.getCPtr(data));
  }

  public void SetMassData(b2MassData data) {
    Box2DWrapJNI.b2Body_SetMassData(swigCPtr, b2MassData.getCPtr(data));
  }

  public void ResetMassData() {
    Box2DWrapJNI.b2Body_ResetMassData(swigCPtr);
  }

  public void SetMassCenter(float localCenterX, float localCenterY) {
    Box2DWrapJNI.b2Body_SetMassCenter(swigCPtr, localCenterX, localCenterY);
  }

  /**
   * Both vectors cross as addresses; unlike GetLocalVector below, no new b2Vec2 is created.
   */
  public void GetWorldPoint(b2Vec2 localPoint, b2Vec2 worldPoint) {
    Box2DWrapJNI.b2Body_GetWorldPoint(swigCPtr, b2Vec2.getCPtr(localPoint), b2Vec2.getCPtr(worldPoint));
  }

  public void GetWorldVector(b2Vec2 localVector, b2Vec2 worldVector) {
    Box2DWrapJNI.b2Body_GetWorldVector(swigCPtr, b2Vec2.getCPtr(localVector), b2Vec2.getCPtr(worldVector));
  }

  public void GetLocalPoint(b2Vec2 worldPoint, b2Vec2 localPoint) {
    Box2DWrapJNI.b2Body_GetLocalPoint(swigCPtr, b2Vec2.getCPtr(worldPoint), b2Vec2.getCPtr(localPoint));
  }

  /**
   * The returned b2Vec2 wraps a fresh native address and is marked as owning it, so its own delete
   * is what frees it.
   */
  public b2Vec2 GetLocalVector(b2Vec2 worldVector) {
    return new b2Vec2(Box2DWrapJNI.b2Body_GetLocalVector(swigCPtr, b2Vec2.getCPtr(worldVector)), true);
  }

  public b2Vec2 GetLinearVelocityFromWorldPoint(b2Vec2 worldPoint) {
    return new b2Vec2(Box2DWrapJNI.b2Body_GetLinearVelocityFromWorldPoint(swigCPtr, b2Vec2.getCPtr(worldPoint)), true);
  }

  public b2Vec2 GetLinearVelocityFromLocalPoint(b2Vec2 localPoint) {
    return new b2Vec2(Box2DWrapJNI.b2Body_GetLinearVelocityFromLocalPoint(swigCPtr, b2Vec2.getCPtr(localPoint)), true);
  }

  public float GetLinearDamping() {
    return Box2DWrapJNI.b2Body_GetLinearDamping(swigCPtr);
  }

  public void SetLinearDamping(float linearDamping) {
    Box2DWrapJNI.b2Body_SetLinearDamping(swigCPtr, linearDamping);
  }

  public float GetAngularDamping() {
    return Box2DWrapJNI.b2Body_GetAngularDamping(swigCPtr);
  }

  public void SetAngularDamping(float angularDamping) {
    Box2DWrapJNI.b2Body_SetAngularDamping(swigCPtr, angularDamping);
  }

  /**
   * A null type throws NullPointerException on swigValue() before any native call.
   */
  public void SetType(b2BodyType type) {
    Box2DWrapJNI.b2Body_SetType(swigCPtr, type.swigValue());
  }

  /**
   * An int that matches none of the three constants makes swigToEnum throw
   * IllegalArgumentException.
   */
  public b2BodyType GetType() {
    return b2BodyType.swigToEnum(Box2DWrapJNI.b2Body_GetType(swigCPtr));
  }

  public void SetBullet(boolean flag) {
    Box2DWrapJNI.b2Body_SetBullet(swigCPtr, flag);
  }

  public boolean IsBullet() {
    return Box2DWrapJNI.b2Body_IsBullet(swigCPtr);
  }

  public void SetSleepingAllowed(boolean flag) {
    Box2DWrapJNI.b2Body_SetSleepingAllowed(swigCPtr, flag);
  }

  public boolean IsSleepingAllowed() {
    return Box2DWrapJNI.b2Body_IsSleepingAllowed(swigCPtr);
  }

  public void SetAwake(boolean flag) {
    Box2DWrapJNI.b2Body_SetAwake(swigCPtr, flag);
  }

  public boolean IsAwake() {
    return Box2DWrapJNI.b2Body_IsAwake(swigCPtr);
  }

  public void SetActive(boolean flag) {
    Box2DWrapJNI.b2Body_SetActive(swigCPtr, flag);
  }

  public boolean IsActive() {
    return Box2DWrapJNI.b2Body_IsActive(swigCPtr);
  }

  public void SetFixedRotation(boolean flag) {
    Box2DWrapJNI.b2Body_SetFixedRotation(swigCPtr, flag);
  }

  public boolean IsFixedRotation() {
    return Box2DWrapJNI.b2Body_IsFixedRotation(swigCPtr);
  }

  public void SetId(int id) {
    Box2DWrapJNI.b2Body_SetId(swigCPtr, id);
  }

  public int GetId() {
    return Box2DWrapJNI.b2Body_GetId(swigCPtr);
  }

  public void SetCollisionCallback(boolean collisionCallback) {
    Box2DWrapJNI.b2Body_SetCollisionCallback(swigCPtr, collisionCallback);
  }

  public boolean GetCollisionCallback() {
    return Box2DWrapJNI.b2Body_GetCollisionCallback(swigCPtr);
  }

  /**
   * Takes an int count, kept apart from the boolean set by SetCollisionCallback.
   */
  public void SetCollisionCallback2(int collisionCallbackCount) {
    Box2DWrapJNI.b2Body_SetCollisionCallback2(swigCPtr, collisionCallbackCount);
  }

  public int GetCollisionCallback2() {
    return Box2DWrapJNI.b2Body_GetCollisionCallback2(swigCPtr);
  }

  /**
   * The three filter values are passed through as given, with no checks.
   */
  public void setFilter(int categoryBits, int maskBits, int groupIndex) {
    Box2DWrapJNI.b2Body_setFilter(swigCPtr, categoryBits, maskBits, groupIndex);
  }

  public void setDensity(float density) {
    Box2DWrapJNI.b2Body_setDensity(swigCPtr, density);
  }

  public void setFriction(float friction) {
    Box2DWrapJNI.b2Body_setFriction(swigCPtr, friction);
  }

  public void setRestitution(float restitution) {
    Box2DWrapJNI.b2Body_setRestitution(swigCPtr, restitution);
  }

}
