/*
 * Holds a native collision filter and exposes its three fields through Box2DWrapJNI accessors. The
 * public constructor creates an owning instance that frees its native memory on delete or
 * finalization. Wrappers built from an existing pointer with cMemoryOwn false only view that
 * memory.
 */
package com.talravo;

public class b2Filter {
  private int swigCPtr;
  protected boolean swigCMemOwn;

  protected b2Filter(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2Filter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * This is synchronized because finalize may run on the finalizer thread. The flag is cleared
   * before the native free, so a later call cannot free the memory twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2Filter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * In Box2D two fixtures may collide only when each one's category bits share a bit with the
   * other's mask bits. For example, category 0x0002 against mask 0x0004 gives 0, so there is no
   * collision.
   */
  public void setCategoryBits(int value) {
    Box2DWrapJNI.b2Filter_categoryBits_set(swigCPtr, value);
  }

  public int getCategoryBits() {
    return Box2DWrapJNI.b2Filter_categoryBits_get(swigCPtr);
  }

  public void setMaskBits(int value) {
    Box2DWrapJNI.b2Filter_maskBits_set(swigCPtr, value);
  }

  public int getMaskBits() {
    return Box2DWrapJNI.b2Filter_maskBits_get(swigCPtr);
  }

  /**
   * In Box2D the group index overrides the bits. Equal positive groups always collide, equal
   * negative groups never do, and zero defers to the bits.
   */
  public void setGroupIndex(short value) {
    Box2DWrapJNI.b2Filter_groupIndex_set(swigCPtr, value);
  }

  public short getGroupIndex() {
    return Box2DWrapJNI.b2Filter_groupIndex_get(swigCPtr);
  }

  public b2Filter() {
    this(Box2DWrapJNI.new_b2Filter(), true);
  }

}
