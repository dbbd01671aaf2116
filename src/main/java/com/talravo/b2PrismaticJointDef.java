/*
 * Wraps a native prismatic joint definition, a struct of joint settings where each field has a set
 * and get pair that forwards to Box2DWrapJNI. Initialize fills several fields in one call from two
 * bodies, an anchor and an axis. A definition made with the public constructor owns the native
 * struct and frees it through delete or finalize. The base b2JointDef releases its upcast handle
 * afterwards.
 */
package com.talravo;

public class b2PrismaticJointDef extends b2JointDef {
  private int swigCPtr;

  protected b2PrismaticJointDef(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.SWIGb2PrismaticJointDefUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2PrismaticJointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The inherited ownership flag is cleared before the free, so it reads false by the time
   * super.delete() runs. Setting swigCPtr to 0 makes repeat calls skip the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2PrismaticJointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2PrismaticJointDef() {
    this(Box2DWrapJNI.new_b2PrismaticJointDef(), true);
  }

  /**
   * All four handles go in one native call, and a null argument becomes handle 0 through getCPtr.
   */
  public void Initialize(b2Body bA, b2Body bB, b2Vec2 anchor, b2Vec2 axis) {
    Box2DWrapJNI.b2PrismaticJointDef_Initialize(swigCPtr, b2Body.getCPtr(bA), b2Body.getCPtr(bB), b2Vec2.getCPtr(anchor), b2Vec2.getCPtr(axis));
  }

  /**
   * The vector is passed by its handle, and a null value becomes 0.
   */
  public void setLocalAnchorA(b2Vec2 value) {
    Box2DWrapJNI.b2PrismaticJointDef_localAnchorA_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  /**
   * The wrapper is created with ownership false, so its delete frees nothing. It is null when
   * native code returns 0.
   */
  public b2Vec2 getLocalAnchorA() {
    int cPtr = Box2DWrapJNI.b2PrismaticJointDef_localAnchorA_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setLocalAnchorB(b2Vec2 value) {
    Box2DWrapJNI.b2PrismaticJointDef_localAnchorB_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  public b2Vec2 getLocalAnchorB() {
    int cPtr = Box2DWrapJNI.b2PrismaticJointDef_localAnchorB_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * On the native side the field is localAxis1, as the JNI entry point name shows.
   */
  public void setLocalAxis1(b2Vec2 value) {
    Box2DWrapJNI.b2PrismaticJointDef_localAxis1_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  public b2Vec2 getLocalAxis1() {
    int cPtr = Box2DWrapJNI.b2PrismaticJointDef_localAxis1_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setReferenceAngle(float value) {
    Box2DWrapJNI.b2PrismaticJointDef_referenceAngle_set(swigCPtr, value);
  }

  public float getReferenceAngle() {
    return Box2DWrapJNI.b2PrismaticJointDef_referenceAngle_get(swigCPtr);
  }

  public void setEnableLimit(boolean value) {
    Box2DWrapJNI.b2PrismaticJointDef_enableLimit_set(swigCPtr, value);
  }

  public boolean getEnableLimit() {
    return Box2DWrapJNI.b2PrismaticJointDef_enableLimit_get(swigCPtr);
  }

  /**
   * The lower and upper translation setters are independent, and nothing here keeps lower at or
   * below upper.
   */
  public void setLowerTranslation(float value) {
    Box2DWrapJNI.b2PrismaticJointDef_lowerTranslation_set(swigCPtr, value);
  }

  public float getLowerTranslation() {
    return Box2DWrapJNI.b2PrismaticJointDef_lowerTranslation_get(swigCPtr);
  }

  public void setUpperTranslation(float value) {
    Box2DWrapJNI.b2PrismaticJointDef_upperTranslation_set(swigCPtr, value);
  }

  public float getUpperTranslation() {
    return Box2DWrapJNI.b2PrismaticJointDef_upperTranslation_get(swigCPtr);
  }

  /**
   * The motor flag, speed and force are three separate native fields, each forwarded on its own.
   */
  public void setEnableMotor(boolean value) {
    Box2DWrapJNI.b2PrismaticJointDef_enableMotor_set(swigCPtr, value);
  }

  public boolean getEnableMotor() {
    return Box2DWrapJNI.b2PrismaticJointDef_enableMotor_get(swigCPtr);
  }

  public void setMaxMotorForce(float value) {
    Box2DWrapJNI.b2PrismaticJointDef_maxMotorForce_set(swigCPtr, value);
  }

  public float getMaxMotorForce() {
    return Box2DWrapJNI.b2PrismaticJointDef_maxMotorForce_get(swigCPtr);
  }

  public void setMotorSpeed(float value) {
    Box2DWrapJNI.b2PrismaticJointDef_motorSpeed_set(swigCPtr, value);
  }

  public float getMotorSpeed() {
    return Box2DWrapJNI.b2PrismaticJointDef_motorSpeed_get(swigCPtr);
  }

}
