/*
 * Java handle for a native sensor contact record reached through Box2DWrapJNI. It holds the native
 * pointer and a flag for whether it owns that memory. Each getter and setter reads or writes one
 * field of the native record through that pointer. The public constructor allocates a new record
 * and owns it, while the protected one wraps an existing pointer with the given ownership.
 */
package com.talravo;

public class b2SensorContactWrapper {
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected b2SensorContactWrapper(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for null, so the native side receives a null pointer for a missing object.
	 */
	protected static int getCPtr(b2SensorContactWrapper obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Frees the native record at most once, and only if owned; afterwards the pointer is 0, so
	 * later accessor calls pass a null pointer. finalize calls this too, so an owned record that
	 * was never deleted is freed when the wrapper is collected.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2SensorContactWrapper(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setNormalX(float value) {
		Box2DWrapJNI.b2SensorContactWrapper_normalX_set(swigCPtr, value);
	}

	public float getNormalX() {
		return Box2DWrapJNI.b2SensorContactWrapper_normalX_get(swigCPtr);
	}

	public void setNormalY(float value) {
		Box2DWrapJNI.b2SensorContactWrapper_normalY_set(swigCPtr, value);
	}

	public float getNormalY() {
		return Box2DWrapJNI.b2SensorContactWrapper_normalY_get(swigCPtr);
	}

	public void setBodyId1(int value) {
		Box2DWrapJNI.b2SensorContactWrapper_bodyId1_set(swigCPtr, value);
	}

	public int getBodyId1() {
		return Box2DWrapJNI.b2SensorContactWrapper_bodyId1_get(swigCPtr);
	}

	public void setBodyId2(int value) {
		Box2DWrapJNI.b2SensorContactWrapper_bodyId2_set(swigCPtr, value);
	}

	public int getBodyId2() {
		return Box2DWrapJNI.b2SensorContactWrapper_bodyId2_get(swigCPtr);
	}

	public void setTouchX(float value) {
		Box2DWrapJNI.b2SensorContactWrapper_touchX_set(swigCPtr, value);
	}

	public float getTouchX() {
		return Box2DWrapJNI.b2SensorContactWrapper_touchX_get(swigCPtr);
	}

	public void setTouchY(float value) {
		Box2DWrapJNI.b2SensorContactWrapper_touchY_set(swigCPtr, value);
	}

	public float getTouchY() {
		return Box2DWrapJNI.b2SensorContactWrapper_touchY_get(swigCPtr);
	}

	public void setIsBegin(boolean value) {
		Box2DWrapJNI.b2SensorContactWrapper_isBegin_set(swigCPtr, value);
	}

	public boolean getIsBegin() {
		return Box2DWrapJNI.b2SensorContactWrapper_isBegin_get(swigCPtr);
	}

	public b2SensorContactWrapper() {
		this(Box2DWrapJNI.new_b2SensorContactWrapper(), true);
	}
}
