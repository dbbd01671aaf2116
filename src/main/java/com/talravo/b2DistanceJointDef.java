/*
 * Wraps a native Box2D distance joint definition. The Java object holds only the native address
 * and sends every property read and write through Box2DWrapJNI, so no values are cached on the
 * Java side. It extends b2JointDef, which keeps the upcast address and the shared ownership flag.
 * Its delete frees the native object through the distance-joint deleter before letting the base
 * clear its own pointer.
 */
package com.talravo;

public class b2DistanceJointDef extends b2JointDef {
  private int swigCPtr;

  protected b2DistanceJointDef(int cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted to the base type, which need not equal cPtr. That
    // is why this class keeps its own pointer for distance-joint calls.
    super(Box2DWrapJNI.SWIGb2DistanceJointDefUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2DistanceJointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is the flag inherited from b2JointDef. Clearing it before the native free
      // makes super.delete() skip a second free and turns repeated calls into no-ops.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2DistanceJointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2DistanceJointDef() {
    this(Box2DWrapJNI.new_b2DistanceJointDef(), true);
  }

  /**
   * Both anchors are world points. In Box2D the native side sets the two bodies, converts the
   * anchors into body-local anchors, and sets the length to the distance between them.
   */
  public void Initialize(b2Body b1, b2Body b2, b2Vec2 anchor1, b2Vec2 anchor2) {
    Box2DWrapJNI.b2DistanceJointDef_Initialize(swigCPtr, b2Body.getCPtr(b1), b2Body.getCPtr(b2), b2Vec2.getCPtr(anchor1), b2Vec2.getCPtr(anchor2));
  }

  public void setLocalAnchorA(b2Vec2 value) {
    Box2DWrapJNI.b2DistanceJointDef_localAnchorA_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  public b2Vec2 getLocalAnchorA() {
    int cPtr = Box2DWrapJNI.b2DistanceJointDef_localAnchorA_get(swigCPtr);
    // The vector wrapper is created as non-owning, so it is tied to native memory belonging to
    // this definition.
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setLocalAnchorB(b2Vec2 value) {
    Box2DWrapJNI.b2DistanceJointDef_localAnchorB_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  public b2Vec2 getLocalAnchorB() {
    int cPtr = Box2DWrapJNI.b2DistanceJointDef_localAnchorB_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setLength(float value) {
    Box2DWrapJNI.b2DistanceJointDef_length_set(swigCPtr, value);
  }

  public float getLength() {
    return Box2DWrapJNI.b2DistanceJointDef_length_get(swigCPtr);
  }

  /**
   * In Box2D a frequency of 0 holds the distance rigid. A positive frequency makes the joint
   * spring-like, and the damping ratio softens it.
   */
  public void setFrequencyHz(float value) {
    Box2DWrapJNI.b2DistanceJointDef_frequencyHz_set(swigCPtr, value);
  }

  public float getFrequencyHz() {
    return Box2DWrapJNI.b2DistanceJointDef_frequencyHz_get(swigCPtr);
  }

  public void setDampingRatio(float value) {
    Box2DWrapJNI.b2DistanceJointDef_dampingRatio_set(swigCPtr, value);
  }

  public float getDampingRatio() {
    return Box2DWrapJNI.b2DistanceJointDef_dampingRatio_get(swigCPtr);
  }

}
