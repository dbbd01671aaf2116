/*
 * Wraps a native body definition, whose fields are read and written one at a time through
 * Box2DWrapJNI accessor pairs. The public no-argument constructor allocates the native object and
 * takes ownership of it. delete frees it at most once, because it clears the flag and zeroes the
 * address. finalize calls delete as a fallback when the garbage collector reclaims the wrapper.
 */
package com.talravo;

public class b2BodyDef {
  private int swigCPtr;
  protected boolean swigCMemOwn;

  protected b2BodyDef(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2BodyDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Because delete zeroes the address, running finalize after an explicit delete does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper calls delete_b2BodyDef; a non-owning one just forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2BodyDef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null type throws NullPointerException on swigValue().
   */
  public void setType(b2BodyType value) {
    Box2DWrapJNI.b2BodyDef_type_set(swigCPtr, value.swigValue());
  }

  public b2BodyType getType() {
    return b2BodyType.swigToEnum(Box2DWrapJNI.b2BodyDef_type_get(swigCPtr));
  }

  public void setPosition(b2Vec2 value) {
    Box2DWrapJNI.b2BodyDef_position_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  /**
   * The b2Vec2 is created with ownership false, so deleting it never frees memory obtained from
   * this definition; a native result of 0 becomes null.
   */
  public b2Vec2 getPosition() {
    int cPtr = Box2DWrapJNI.b2BodyDef_position_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * Sets the same position as the b2Vec2 overload, but from two floats, so no b2Vec2 has to be
   * built.
   */
  public void setPosition(float X, float Y) {
    Box2DWrapJNI.b2BodyDef_setPosition(swigCPtr, X, Y);
  }

  public void setAngle(float value) {
    Box2DWrapJNI.b2BodyDef_angle_set(swigCPtr, value);
  }

  public float getAngle() {
    return Box2DWrapJNI.b2BodyDef_angle_get(swigCPtr);
  }

  public void setLinearVelocity(b2Vec2 value) {
    Box2DWrapJNI.b2BodyDef_linearVelocity_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  /**
   * Same non-owning wrapping and 0-to-null mapping as getPosition.
   */
  public b2Vec2 getLinearVelocity() {
    int cPtr = Box2DWrapJNI.b2BodyDef_linearVelocity_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setAngularVelocity(float value) {
    Box2DWrapJNI.b2BodyDef_angularVelocity_set(swigCPtr, value);
  }

  public float getAngularVelocity() {
    return Box2DWrapJNI.b2BodyDef_angularVelocity_get(swigCPtr);
  }

  public void setLinearDamping(float value) {
    Box2DWrapJNI.b2BodyDef_linearDamping_set(swigCPtr, value);
  }

  public float getLinearDamping() {
    return Box2DWrapJNI.b2BodyDef_linearDamping_get(swigCPtr);
  }

  public void setAngularDamping(float value) {
    Box2DWrapJNI.b2BodyDef_angularDamping_set(swigCPtr, value);
  }

  public float getAngularDamping() {
    return Box2DWrapJNI.b2BodyDef_angularDamping_get(swigCPtr);
  }

  public void setAllowSleep(boolean value) {
    Box2DWrapJNI.b2BodyDef_allowSleep_set(swigCPtr, value);
  }

  public boolean getAllowSleep() {
    return Box2DWrapJNI.b2BodyDef_allowSleep_get(swigCPtr);
  }

  public void setAwake(boolean value) {
    Box2DWrapJNI.b2BodyDef_awake_set(swigCPtr, value);
  }

  public boolean getAwake() {
    return Box2DWrapJNI.b2BodyDef_awake_get(swigCPtr);
  }

  public void setFixedRotation(boolean value) {
    Box2DWrapJNI.b2BodyDef_fixedRotation_set(swigCPtr, value);
  }

  public boolean getFixedRotation() {
    return Box2DWrapJNI.b2BodyDef_fixedRotation_get(swigCPtr);
  }

  public void setBullet(boolean value) {
    Box2DWrapJNI.b2BodyDef_bullet_set(swigCPtr, value);
  }

  public boolean getBullet() {
    return Box2DWrapJNI.b2BodyDef_bullet_get(swigCPtr);
  }

  public void setActive(boolean value) {
    Box2DWrapJNI.b2BodyDef_active_set(swigCPtr, value);
  }

  public boolean getActive() {
    return Box2DWrapJNI.b2BodyDef_active_get(swigCPtr);
  }

  public void setInertiaScale(float value) {
    Box2DWrapJNI.b2BodyDef_inertiaScale_set(swigCPtr, value);
  }

  public float getInertiaScale() {
    return Box2DWrapJNI.b2BodyDef_inertiaScale_get(swigCPtr);
  }

  /**
   * Allocates a new native definition and sets ownership to true, so delete or finalize will free
   * it.
   */
  public b2BodyDef() {
    this(Box2DWrapJNI.new_b2BodyDef(), true);
  }

}
