/*
 * Wraps a native vertex array whose count is fixed when it is built, and frees it through the
 * usual delete path when owned. Set writes one x,y pair at an index. Get and GetVertices return
 * non-owning b2Vec2 wrappers, and GetCount reads the size back from native code.
 */
package com.talravo;

public class b2MyVertices {
	  protected boolean swigCMemOwn;
	  private int swigCPtr;

	  protected b2MyVertices(int cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static int getCPtr(b2MyVertices obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        Box2DWrapJNI.delete_b2MyVertices(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  /**
	   * For example, new b2MyVertices(3) asks native code for storage of three vertices and takes
	   * ownership, so delete or finalize frees it.
	   */
	  public b2MyVertices(int count) {
	    this(Box2DWrapJNI.new_b2MyVertices(count), true);
	  }

	  /**
	   * The coordinates come before the index, and the index goes to native code without a range
	   * check on this side.
	   */
	  public void Set(float x, float y, int index) {
	    Box2DWrapJNI.b2MyVertices_Set(swigCPtr, x, y, index);
	  }

	  public b2Vec2 Get(int index) {
	    int cPtr = Box2DWrapJNI.b2MyVertices_Get(swigCPtr, index);
	    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	  }

	  public int GetCount() {
	    return Box2DWrapJNI.b2MyVertices_GetCount(swigCPtr);
	  }

	  /**
	   * Like Get, this returns a wrapper with ownership false, or null when the native call
	   * returns 0.
	   */
	  public b2Vec2 GetVertices() {
	    int cPtr = Box2DWrapJNI.b2MyVertices_GetVertices(swigCPtr);
	    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	  }

	}
