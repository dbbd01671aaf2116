/*
 * Wraps a native mouse joint, which in Box2D pulls a point on a body toward a world target with a
 * soft spring capped by a maximum force. It overrides the b2Joint anchor and reaction calls with
 * mouse-joint entry points on its own pointer. The target, force cap, frequency and damping are
 * each read and written directly on the native joint.
 */
package com.talravo;

public class b2MouseJoint extends b2Joint {
  private int swigCPtr;

  public b2MouseJoint(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.SWIGb2MouseJointUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2MouseJoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The mouse-joint deleter clears the shared flag before super.delete(), so b2Joint.delete only
   * zeroes its pointer instead of throwing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2MouseJoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2Vec2 GetAnchorA() {
    return new b2Vec2(Box2DWrapJNI.b2MouseJoint_GetAnchorA(swigCPtr), true);
  }

  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2MouseJoint_GetAnchorB(swigCPtr), true);
  }

  /**
   * inv_dt is the inverse time step. For a 1/60 s step, pass 60.
   */
  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2MouseJoint_GetReactionForce(swigCPtr, inv_dt), true);
  }

  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2MouseJoint_GetReactionTorque(swigCPtr, inv_dt);
  }

  /**
   * The two overloads differ in input: this one passes a b2Vec2 by native address, while the float
   * overload sends the coordinates directly, for example SetTarget(3f, 4f), so no vector wrapper
   * is needed.
   */
  public void SetTarget(b2Vec2 target) {
    Box2DWrapJNI.b2MouseJoint_SetTarget__SWIG_0(swigCPtr, b2Vec2.getCPtr(target));
  }

  public void SetTarget(float x, float y) {
    Box2DWrapJNI.b2MouseJoint_SetTarget__SWIG_1(swigCPtr, x, y);
  }

  /**
   * This wrapper is created as non-owning, unlike the owning wrappers returned by the anchor
   * getters.
   */
  public b2Vec2 GetTarget() {
    return new b2Vec2(Box2DWrapJNI.b2MouseJoint_GetTarget(swigCPtr), false);
  }

  public void SetMaxForce(float force) {
    Box2DWrapJNI.b2MouseJoint_SetMaxForce(swigCPtr, force);
  }

  public float GetMaxForce() {
    return Box2DWrapJNI.b2MouseJoint_GetMaxForce(swigCPtr);
  }

  /**
   * The frequency in hertz and the damping ratio shape the spring. In Box2D a higher frequency
   * makes the pull stiffer, and a ratio of 1 is critical damping.
   */
  public void SetFrequency(float hz) {
    Box2DWrapJNI.b2MouseJoint_SetFrequency(swigCPtr, hz);
  }

  public float GetFrequency() {
    return Box2DWrapJNI.b2MouseJoint_GetFrequency(swigCPtr);
  }

  public void SetDampingRatio(float ratio) {
    Box2DWrapJNI.b2MouseJoint_SetDampingRatio(swigCPtr, ratio);
  }

  public float GetDampingRatio() {
    return Box2DWrapJNI.b2MouseJoint_GetDampingRatio(swigCPtr);
  }

}
