/*
 * Wraps a native record that holds one contact: the normal's x and y, the ids of the two bodies
 * involved, the touch point's x and y, and the normal and tangent impulses. Each field is read and
 * written through its own Box2DWrapJNI pair, using the stored address. The public constructor
 * allocates the record and owns it. delete frees it once, by clearing the flag and zeroing the
 * address, and finalize calls delete when the wrapper is collected. A wrapper built through the
 * protected constructor with ownership false only drops its address on delete and never frees the
 * record.
 */
package com.talravo;

public class b2ContactWrapper {
  private int swigCPtr;
  protected boolean swigCMemOwn;

  protected b2ContactWrapper(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2ContactWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2ContactWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNormalX(float value) {
    Box2DWrapJNI.b2ContactWrapper_normalX_set(swigCPtr, value);
  }

  public float getNormalX() {
    return Box2DWrapJNI.b2ContactWrapper_normalX_get(swigCPtr);
  }

  public void setNormalY(float value) {
    Box2DWrapJNI.b2ContactWrapper_normalY_set(swigCPtr, value);
  }

  public float getNormalY() {
    return Box2DWrapJNI.b2ContactWrapper_normalY_get(swigCPtr);
  }

  /**
   * Body ids are plain ints here; the same ints are read and written by b2Body.SetId and GetId.
   */
  public void setBodyId1(int value) {
    Box2DWrapJNI.b2ContactWrapper_bodyId1_set(swigCPtr, value);
  }

  public int getBodyId1() {
    return Box2DWrapJNI.b2ContactWrapper_bodyId1_get(swigCPtr);
  }

  public void setBodyId2(int value) {
    Box2DWrapJNI.b2ContactWrapper_bodyId2_set(swigCPtr, value);
  }

  public int getBodyId2() {
    return Box2DWrapJNI.b2ContactWrapper_bodyId2_get(swigCPtr);
  }

  public void setTouchX(float value) {
    Box2DWrapJNI.b2ContactWrapper_touchX_set(swigCPtr, value);
  }

  public float getTouchX() {
    return Box2DWrapJNI.b2ContactWrapper_touchX_get(swigCPtr);
  }

  public void setTouchY(float value) {
    Box2DWrapJNI.b2ContactWrapper_touchY_set(swigCPtr, value);
  }

  public float getTouchY() {
    return Box2DWrapJNI.b2ContactWrapper_touchY_get(swigCPtr);
  }

  public void setNormalImpulse(float value) {
    Box2DWrapJNI.b2ContactWrapper_normalImpulse_set(swigCPtr, value);
  }

  public float getNormalImpulse() {
    return Box2DWrapJNI.b2ContactWrapper_normalImpulse_get(swigCPtr);
  }

  public void setTangentImpulse(float value) {
    Box2DWrapJNI.b2ContactWrapper_tangentImpulse_set(swigCPtr, value);
  }

  public float getTangentImpulse() {
    return Box2DWrapJNI.b2ContactWrapper_tangentImpulse_get(swigCPtr);
  }

  /**
   * Allocates a new native contact record and sets ownership to true.
   */
  public b2ContactWrapper() {
    this(Box2DWrapJNI.new_b2ContactWrapper(), true);
  }

}
