/*
 * Base wrapper for native joint definitions, holding the two bodies and the collide-connected
 * flag. Subclasses such as b2DistanceJointDef and b2LineJointDef pass in an upcast pointer and
 * share its swigCMemOwn flag, so their delete chain frees the native object once.
 */
package com.talravo;

public class b2JointDef {
  private int swigCPtr;
  protected boolean swigCMemOwn;

  protected b2JointDef(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2JointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Subclass delete methods call this last, after they have cleared the shared flag, so in that
   * chain it only zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2JointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public b2JointDef() {
    this(Box2DWrapJNI.new_b2JointDef(), true);
  }

  /**
   * A null body becomes pointer 0 on the native side.
   */
  public void setBodyA(b2Body value) {
    Box2DWrapJNI.b2JointDef_bodyA_set(swigCPtr, b2Body.getCPtr(value));
  }

  public b2Body getBodyA() {
    int cPtr = Box2DWrapJNI.b2JointDef_bodyA_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  public void setBodyB(b2Body value) {
    Box2DWrapJNI.b2JointDef_bodyB_set(swigCPtr, b2Body.getCPtr(value));
  }

  public b2Body getBodyB() {
    int cPtr = Box2DWrapJNI.b2JointDef_bodyB_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  /**
   * In Box2D this flag decides whether the two joined bodies still collide with each other.
   */
  public void setCollideConnected(boolean value) {
    Box2DWrapJNI.b2JointDef_collideConnected_set(swigCPtr, value);
  }

  public boolean getCollideConnected() {
    return Box2DWrapJNI.b2JointDef_collideConnected_get(swigCPtr);
  }

}
