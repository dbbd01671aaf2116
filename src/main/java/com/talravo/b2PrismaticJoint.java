/*
 * Wraps a live native prismatic joint and offers translation and speed reads, limit and motor
 * controls, and reaction queries, each as a single forwarding call on swigCPtr. The public
 * constructor takes an existing handle and an ownership flag. It hands the upcast handle to
 * b2Joint so base methods act on the same native joint. Vector results here are wrapped with
 * ownership set, unlike the non-owning vectors that the definition getters return.
 */
package com.talravo;

public class b2PrismaticJoint extends b2Joint {
  private int swigCPtr;

  /**
   * cMemoryOwn decides whether delete frees the native joint. Passing false leaves the native
   * memory untouched when this wrapper goes away.
   */
  public b2PrismaticJoint(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.SWIGb2PrismaticJointUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2PrismaticJoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * swigCMemOwn is the inherited flag. It is cleared before the free, so it already reads false
   * when super.delete() runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2PrismaticJoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * With ownership true, the returned vector frees its own native memory in its delete or
   * finalize.
   */
  public b2Vec2 GetAnchorA() {
    return new b2Vec2(Box2DWrapJNI.b2PrismaticJoint_GetAnchorA(swigCPtr), true);
  }

  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2PrismaticJoint_GetAnchorB(swigCPtr), true);
  }

  /**
   * inv_dt is passed through unchanged, and the result vector owns its memory like the anchors do.
   */
  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2PrismaticJoint_GetReactionForce(swigCPtr, inv_dt), true);
  }

  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2PrismaticJoint_GetReactionTorque(swigCPtr, inv_dt);
  }

  public float GetJointTranslation() {
    return Box2DWrapJNI.b2PrismaticJoint_GetJointTranslation(swigCPtr);
  }

  public float GetJointSpeed() {
    return Box2DWrapJNI.b2PrismaticJoint_GetJointSpeed(swigCPtr);
  }

  public boolean IsLimitEnabled() {
    return Box2DWrapJNI.b2PrismaticJoint_IsLimitEnabled(swigCPtr);
  }

  public void EnableLimit(boolean flag) {
    Box2DWrapJNI.b2PrismaticJoint_EnableLimit(swigCPtr, flag);
  }

  public float GetLowerLimit() {
    return Box2DWrapJNI.b2PrismaticJoint_GetLowerLimit(swigCPtr);
  }

  public float GetUpperLimit() {
    return Box2DWrapJNI.b2PrismaticJoint_GetUpperLimit(swigCPtr);
  }

  /**
   * Both bounds go in one call, and nothing on this side checks that lower is at most upper.
   */
  public void SetLimits(float lower, float upper) {
    Box2DWrapJNI.b2PrismaticJoint_SetLimits(swigCPtr, lower, upper);
  }

  public boolean IsMotorEnabled() {
    return Box2DWrapJNI.b2PrismaticJoint_IsMotorEnabled(swigCPtr);
  }

  public void EnableMotor(boolean flag) {
    Box2DWrapJNI.b2PrismaticJoint_EnableMotor(swigCPtr, flag);
  }

  public void SetMotorSpeed(float speed) {
    Box2DWrapJNI.b2PrismaticJoint_SetMotorSpeed(swigCPtr, speed);
  }

  public float GetMotorSpeed() {
    return Box2DWrapJNI.b2PrismaticJoint_GetMotorSpeed(swigCPtr);
  }

  public void SetMaxMotorForce(float force) {
    Box2DWrapJNI.b2PrismaticJoint_SetMaxMotorForce(swigCPtr, force);
  }

  /**
   * The value comes from native code for the given inv_dt. Its cap is the one set through
   * SetMaxMotorForce.
   */
  public float GetMotorForce(float inv_dt) {
    return Box2DWrapJNI.b2PrismaticJoint_GetMotorForce(swigCPtr, inv_dt);
  }

}
