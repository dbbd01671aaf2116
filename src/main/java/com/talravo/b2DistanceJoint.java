/*
 * Wraps a native distance joint as a b2Joint subclass. It keeps its own address for its own calls,
 * while the base class gets an upcast address. Anchor and reaction-force queries return new owning
 * b2Vec2 objects. Length, frequency and damping ratio are read and set by plain float calls.
 */
package com.talravo;

public class b2DistanceJoint extends b2Joint {
  private int swigCPtr;

  /**
   * SWIGb2DistanceJointUpcast turns the joint address into the base-type address that b2Joint
   * stores, while this class keeps the original address for its own native calls.
   */
  public b2DistanceJoint(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.SWIGb2DistanceJointUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2DistanceJoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees through delete_b2DistanceJoint when owned, clearing the inherited ownership flag first,
   * so the flag is already false when super.delete() runs.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2DistanceJoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2Vec2 GetAnchorA() {
    return new b2Vec2(Box2DWrapJNI.b2DistanceJoint_GetAnchorA(swigCPtr), true);
  }

  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2DistanceJoint_GetAnchorB(swigCPtr), true);
  }

  /**
   * inv_dt is passed through unchanged; the result is a new b2Vec2 that owns its native memory.
   */
  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2DistanceJoint_GetReactionForce(swigCPtr, inv_dt), true);
  }

  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2DistanceJoint_GetReactionTorque(swigCPtr, inv_dt);
  }

  public void SetLength(float length) {
    Box2DWrapJNI.b2DistanceJoint_SetLength(swigCPtr, length);
  }

  public float GetLength() {
    return Box2DWrapJNI.b2DistanceJoint_GetLength(swigCPtr);
  }

  public void SetFrequency(float hz) {
    Box2DWrapJNI.b2DistanceJoint_SetFrequency(swigCPtr, hz);
  }

  public float GetFrequency() {
    return Box2DWrapJNI.b2DistanceJoint_GetFrequency(swigCPtr);
  }

  public void SetDampingRatio(float ratio) {
    Box2DWrapJNI.b2DistanceJoint_SetDampingRatio(swigCPtr, ratio);
  }

  public float GetDampingRatio() {
    return Box2DWrapJNI.b2DistanceJoint_GetDampingRatio(swigCPtr);
  }

}
