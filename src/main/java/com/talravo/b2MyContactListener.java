/*
 * Wraps a native contact listener through an int handle and passes every call to Box2DWrapJNI with
 * that handle. Callers size it with initiate, store contact or sensor wrappers at indices with the
 * two put overloads, read the counts, and reset it with clear. On the Java side it holds only the
 * handle and the ownership flag.
 */
package com.talravo;

public class b2MyContactListener {
	  /**
	   * True only when this object must free the native listener. delete clears it before freeing,
	   * so the free runs at most once.
	   */
	  protected boolean swigCMemOwn;
	  private int swigCPtr;

	  protected b2MyContactListener(int cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static int getCPtr(b2MyContactListener obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  /**
	   * Once swigCPtr is set to 0, every later call does nothing, so an explicit delete followed
	   * by finalize frees only once.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        Box2DWrapJNI.delete_b2MyContactListener(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public b2MyContactListener() {
	    this(Box2DWrapJNI.new_b2MyContactListener(), true);
	  }

	  public void initiate(int maxContactsCount, int maxSensorsCount) {
	    Box2DWrapJNI.b2MyContactListener_initiate(swigCPtr, maxContactsCount, maxSensorsCount);
	  }

	  /**
	   * A null wrapper reaches native code as handle 0 through getCPtr. The index is not checked
	   * here against the limits passed to initiate.
	   */
	  public void put(int index, b2ContactWrapper pContact) {
	    Box2DWrapJNI.b2MyContactListener_put__SWIG_0(swigCPtr, index, b2ContactWrapper.getCPtr(pContact));
	  }

	  /**
	   * Java picks this overload by argument type, so a sensor wrapper goes to the second native
	   * put entry point.
	   */
	  public void put(int index, b2SensorContactWrapper pSensor) {
	    Box2DWrapJNI.b2MyContactListener_put__SWIG_1(swigCPtr, index, b2SensorContactWrapper.getCPtr(pSensor));
	  }

	  public void clear() {
	    Box2DWrapJNI.b2MyContactListener_clear(swigCPtr);
	  }

	  public int getContactCount() {
	    return Box2DWrapJNI.b2MyContactListener_getContactCount(swigCPtr);
	  }

	  public int getSensorContactCount() {
	    return Box2DWrapJNI.b2MyContactListener_getSensorContactCount(swigCPtr);
	  }

	  public void setImpulseThreshold(float threshold) {
	    Box2DWrapJNI.b2MyContactListener_setImpulseThreshold(swigCPtr, threshold);
	  }

	}
