/*
 * Collects the settings for a native line joint: the anchors on both bodies, the sliding axis in
 * body A's frame, optional translation limits and an optional motor. Every field lives in native
 * memory and is read and written through Box2DWrapJNI. b2JointDef holds the bodies and the collide
 * flag on the upcast pointer. Initialize derives local values from world-space input, and setters
 * called afterwards override them.
 */
package com.talravo;

public class b2LineJointDef extends b2JointDef {
  private int swigCPtr;

  protected b2LineJointDef(int cPtr, boolean cMemoryOwn) {
    // The base receives the upcast address, which may differ from cPtr, so this class keeps its
    // own pointer for line-joint-definition calls.
    super(Box2DWrapJNI.SWIGb2LineJointDefUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2LineJointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is shared with b2JointDef. Clearing it before the native free means
   * super.delete() only zeroes the base pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2LineJointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2LineJointDef() {
    this(Box2DWrapJNI.new_b2LineJointDef(), true);
  }

  /**
   * anchor is one world point and axis is a world direction. In Box2D they become localAnchorA,
   * localAnchorB and localAxisA relative to each body, and the two bodies are set as well.
   */
  public void Initialize(b2Body bodyA, b2Body bodyB, b2Vec2 anchor, b2Vec2 axis) {
    Box2DWrapJNI.b2LineJointDef_Initialize(swigCPtr, b2Body.getCPtr(bodyA), b2Body.getCPtr(bodyB), b2Vec2.getCPtr(anchor), b2Vec2.getCPtr(axis));
  }

  public void setLocalAnchorA(b2Vec2 value) {
    Box2DWrapJNI.b2LineJointDef_localAnchorA_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  /**
   * The vector wrapper is non-owning, so it is tied to this definition's native memory.
   */
  public b2Vec2 getLocalAnchorA() {
    int cPtr = Box2DWrapJNI.b2LineJointDef_localAnchorA_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setLocalAnchorB(b2Vec2 value) {
    Box2DWrapJNI.b2LineJointDef_localAnchorB_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  public b2Vec2 getLocalAnchorB() {
    int cPtr = Box2DWrapJNI.b2LineJointDef_localAnchorB_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * The axis is expressed in body A's local frame, and translation is measured along it.
   */
  public void setLocalAxisA(b2Vec2 value) {
    Box2DWrapJNI.b2LineJointDef_localAxisA_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  public b2Vec2 getLocalAxisA() {
    int cPtr = Box2DWrapJNI.b2LineJointDef_localAxisA_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * The limit values take effect only when this is true. Box2D expects lowerTranslation <=
   * upperTranslation: for example, -1 and 2 allow sliding from one unit back to two units forward.
   */
  public void setEnableLimit(boolean value) {
    Box2DWrapJNI.b2LineJointDef_enableLimit_set(swigCPtr, value);
  }

  public boolean getEnableLimit() {
    return Box2DWrapJNI.b2LineJointDef_enableLimit_get(swigCPtr);
  }

  public void setLowerTranslation(float value) {
    Box2DWrapJNI.b2LineJointDef_lowerTranslation_set(swigCPtr, value);
  }

  public float getLowerTranslation() {
    return Box2DWrapJNI.b2LineJointDef_lowerTranslation_get(swigCPtr);
  }

  public void setUpperTranslation(float value) {
    Box2DWrapJNI.b2LineJointDef_upperTranslation_set(swigCPtr, value);
  }

  public float getUpperTranslation() {
    return Box2DWrapJNI.b2LineJointDef_upperTranslation_get(swigCPtr);
  }

  /**
   * With the motor enabled, Box2D drives the translation speed toward motorSpeed using at most
   * maxMotorForce, so a maximum of 0 leaves the motor without force.
   */
  public void setEnableMotor(boolean value) {
    Box2DWrapJNI.b2LineJointDef_enableMotor_set(swigCPtr, value);
  }

  public boolean getEnableMotor() {
    return Box2DWrapJNI.b2LineJointDef_enableMotor_get(swigCPtr);
  }

  public void setMaxMotorForce(float value) {
    Box2DWrapJNI.b2LineJointDef_maxMotorForce_set(swigCPtr, value);
  }

  public float getMaxMotorForce() {
    return Box2DWrapJNI.b2LineJointDef_maxMotorForce_get(swigCPtr);
  }

  public void setMotorSpeed(float value) {
    Box2DWrapJNI.b2LineJointDef_motorSpeed_set(swigCPtr, value);
  }

  public float getMotorSpeed() {
    return Box2DWrapJNI.b2LineJointDef_motorSpeed_get(swigCPtr);
  }

}
