/*
 * Wraps a native line joint, which in Box2D lets body B slide along an axis fixed in body A, with
 * optional translation limits and a motor. It overrides the anchor and reaction calls of b2Joint
 * so they use line-joint native entry points on its own pointer. The limits and the motor are each
 * turned on by an enable call and configured by separate setters.
 */
package com.talravo;

public class b2LineJoint extends b2Joint {
  private int swigCPtr;

  /**
   * The constructor is public, so code holding a joint's native address can view it as a line
   * joint. Pass cMemoryOwn false when the native joint must not be freed from Java.
   */
  public b2LineJoint(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.SWIGb2LineJointUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2LineJoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The line-joint deleter frees the native joint and clears the shared flag, so b2Joint.delete
   * then only zeroes its pointer instead of throwing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2LineJoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2Vec2 GetAnchorA() {
    return new b2Vec2(Box2DWrapJNI.b2LineJoint_GetAnchorA(swigCPtr), true);
  }

  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2LineJoint_GetAnchorB(swigCPtr), true);
  }

  /**
   * inv_dt is the inverse time step. For a 1/60 s step, pass 60.
   */
  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2LineJoint_GetReactionForce(swigCPtr, inv_dt), true);
  }

  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2LineJoint_GetReactionTorque(swigCPtr, inv_dt);
  }

  /**
   * The translation is measured along the joint axis.
   */
  public float GetJointTranslation() {
    return Box2DWrapJNI.b2LineJoint_GetJointTranslation(swigCPtr);
  }

  public float GetJointSpeed() {
    return Box2DWrapJNI.b2LineJoint_GetJointSpeed(swigCPtr);
  }

  public boolean IsLimitEnabled() {
    return Box2DWrapJNI.b2LineJoint_IsLimitEnabled(swigCPtr);
  }

  public void EnableLimit(boolean flag) {
    Box2DWrapJNI.b2LineJoint_EnableLimit(swigCPtr, flag);
  }

  public float GetLowerLimit() {
    return Box2DWrapJNI.b2LineJoint_GetLowerLimit(swigCPtr);
  }

  public float GetUpperLimit() {
    return Box2DWrapJNI.b2LineJoint_GetUpperLimit(swigCPtr);
  }

  /**
   * Box2D expects lower <= upper. The limits act only after EnableLimit(true).
   */
  public void SetLimits(float lower, float upper) {
    Box2DWrapJNI.b2LineJoint_SetLimits(swigCPtr, lower, upper);
  }

  public boolean IsMotorEnabled() {
    return Box2DWrapJNI.b2LineJoint_IsMotorEnabled(swigCPtr);
  }

  public void EnableMotor(boolean flag) {
    Box2DWrapJNI.b2LineJoint_EnableMotor(swigCPtr, flag);
  }

  public void SetMotorSpeed(float speed) {
    Box2DWrapJNI.b2LineJoint_SetMotorSpeed(swigCPtr, speed);
  }

  public float GetMotorSpeed() {
    return Box2DWrapJNI.b2LineJoint_GetMotorSpeed(swigCPtr);
  }

  /**
   * While the motor is enabled, Box2D drives the joint toward the motor speed using at most this
   * force.
   */
  public void SetMaxMotorForce(float force) {
    Box2DWrapJNI.b2LineJoint_SetMaxMotorForce(swigCPtr, force);
  }

  public float GetMaxMotorForce() {
    return Box2DWrapJNI.b2LineJoint_GetMaxMotorForce(swigCPtr);
  }

  /**
   * As with the reaction calls, inv_dt scales the stored impulse into a force, for example 60 for
   * a 1/60 s step.
   */
  public float GetMotorForce(float inv_dt) {
    return Box2DWrapJNI.b2LineJoint_GetMotorForce(swigCPtr, inv_dt);
  }

}
