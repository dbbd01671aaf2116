/*
 * Wraps a native revolute joint definition whose fields are read and written one at a time through
 * Box2DWrapJNI. Initialize fills several fields at once from two bodies and one shared anchor. A
 * definition made with the public constructor owns its native struct. delete frees it once,
 * finalize calls delete as a fallback, and the base b2JointDef then releases its upcast handle.
 */
package com.talravo;

public class b2RevoluteJointDef extends b2JointDef {
  private int swigCPtr;

  protected b2RevoluteJointDef(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.SWIGb2RevoluteJointDefUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2RevoluteJointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The inherited ownership flag is cleared first, so it reads false when super.delete() runs.
   * swigCPtr at 0 makes repeat calls skip the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2RevoluteJointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2RevoluteJointDef() {
    this(Box2DWrapJNI.new_b2RevoluteJointDef(), true);
  }

  /**
   * Unlike the prismatic version, this call takes a single anchor and no axis. A null argument
   * becomes handle 0 through getCPtr.
   */
  public void Initialize(b2Body bA, b2Body bB, b2Vec2 anchor) {
    Box2DWrapJNI.b2RevoluteJointDef_Initialize(swigCPtr, b2Body.getCPtr(bA), b2Body.getCPtr(bB), b2Vec2.getCPtr(anchor));
  }

  public void setLocalAnchorA(b2Vec2 value) {
    Box2DWrapJNI.b2RevoluteJointDef_localAnchorA_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  /**
   * The wrapper is created with ownership false, so deleting it frees nothing. It is null when
   * native code returns 0.
   */
  public b2Vec2 getLocalAnchorA() {
    int cPtr = Box2DWrapJNI.b2RevoluteJointDef_localAnchorA_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setLocalAnchorB(b2Vec2 value) {
    Box2DWrapJNI.b2RevoluteJointDef_localAnchorB_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  public b2Vec2 getLocalAnchorB() {
    int cPtr = Box2DWrapJNI.b2RevoluteJointDef_localAnchorB_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setReferenceAngle(float value) {
    Box2DWrapJNI.b2RevoluteJointDef_referenceAngle_set(swigCPtr, value);
  }

  public float getReferenceAngle() {
    return Box2DWrapJNI.b2RevoluteJointDef_referenceAngle_get(swigCPtr);
  }

  public void setEnableLimit(boolean value) {
    Box2DWrapJNI.b2RevoluteJointDef_enableLimit_set(swigCPtr, value);
  }

  public boolean getEnableLimit() {
    return Box2DWrapJNI.b2RevoluteJointDef_enableLimit_get(swigCPtr);
  }

  /**
   * The lower and upper angle setters are independent, and nothing here keeps lower at or below
   * upper.
   */
  public void setLowerAngle(float value) {
    Box2DWrapJNI.b2RevoluteJointDef_lowerAngle_set(swigCPtr, value);
  }

  public float getLowerAngle() {
    return Box2DWrapJNI.b2RevoluteJointDef_lowerAngle_get(swigCPtr);
  }

  public void setUpperAngle(float value) {
    Box2DWrapJNI.b2RevoluteJointDef_upperAngle_set(swigCPtr, value);
  }

  public float getUpperAngle() {
    return Box2DWrapJNI.b2RevoluteJointDef_upperAngle_get(swigCPtr);
  }

  public void setEnableMotor(boolean value) {
    Box2DWrapJNI.b2RevoluteJointDef_enableMotor_set(swigCPtr, value);
  }

  public boolean getEnableMotor() {
    return Box2DWrapJNI.b2RevoluteJointDef_enableMotor_get(swigCPtr);
  }

  public void setMotorSpeed(float value) {
    Box2DWrapJNI.b2RevoluteJointDef_motorSpeed_set(swigCPtr, value);
  }

  public float getMotorSpeed() {
    return Box2DWrapJNI.b2RevoluteJointDef_motorSpeed_get(swigCPtr);
  }

  /**
   * The torque cap, motor flag and motor speed are separate native fields, each forwarded on its
   * own.
   */
  public void setMaxMotorTorque(float value) {
    Box2DWrapJNI.b2RevoluteJointDef_maxMotorTorque_set(swigCPtr, value);
  }

  public float getMaxMotorTorque() {
    return Box2DWrapJNI.b2RevoluteJointDef_maxMotorTorque_get(swigCPtr);
  }

}
