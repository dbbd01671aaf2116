/*
 * Java handle for a native two-component vector, using the same pointer-and-ownership scheme as
 * the sensor contact wrapper. Both public constructors allocate a native vector that the handle
 * owns and frees in delete or finalize, and every method forwards to Box2DWrapJNI with the
 * pointer.
 */
package com.talravo;

public class b2Vec2 {
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected b2Vec2(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(b2Vec2 obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2Vec2(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public b2Vec2() {
		this(Box2DWrapJNI.new_b2Vec2__SWIG_0(), true);
	}

	public b2Vec2(float x, float y) {
		this(Box2DWrapJNI.new_b2Vec2__SWIG_1(x, y), true);
	}

	public void SetZero() {
		Box2DWrapJNI.b2Vec2_SetZero(swigCPtr);
	}

	public void Set(float x_, float y_) {
		Box2DWrapJNI.b2Vec2_Set(swigCPtr, x_, y_);
	}

	public float Length() {
		return Box2DWrapJNI.b2Vec2_Length(swigCPtr);
	}

	public float LengthSquared() {
		return Box2DWrapJNI.b2Vec2_LengthSquared(swigCPtr);
	}

	/**
	 * In Box2D, Normalize scales the vector to unit length in place and returns its previous
	 * length.
	 */
	public float Normalize() {
		return Box2DWrapJNI.b2Vec2_Normalize(swigCPtr);
	}

	public boolean IsValid() {
		return Box2DWrapJNI.b2Vec2_IsValid(swigCPtr);
	}

	public void setX(float value) {
		Box2DWrapJNI.b2Vec2_x_set(swigCPtr, value);
	}

	public float getX() {
		return Box2DWrapJNI.b2Vec2_x_get(swigCPtr);
	}

	public void setY(float value) {
		Box2DWrapJNI.b2Vec2_y_set(swigCPtr, value);
	}

	public float getY() {
		return Box2DWrapJNI.b2Vec2_y_get(swigCPtr);
	}
}
