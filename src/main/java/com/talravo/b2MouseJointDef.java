/*
 * Wraps a native mouse joint definition reached through an int handle and forwards every property
 * read and write to Box2DWrapJNI. A definition made with the public constructor owns its native
 * struct, and delete frees it. finalize also calls delete, and the base b2JointDef releases its
 * own upcast handle after this class lets go of its handle.
 */
package com.talravo;

public class b2MouseJointDef extends b2JointDef {
	private int swigCPtr;

	/**
	 * The base class receives the upcast handle, and this class keeps the raw handle for its own
	 * native calls.
	 */
	protected b2MouseJointDef(int cPtr, boolean cMemoryOwn) {
		super(Box2DWrapJNI.SWIGb2MouseJointDefUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static int getCPtr(b2MouseJointDef obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * After the first call swigCPtr is 0, so later calls, including the one from finalize, skip
	 * the free and go straight to super.delete().
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2MouseJointDef(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public b2MouseJointDef() {
		this(Box2DWrapJNI.new_b2MouseJointDef(), true);
	}

	public void setTarget(b2Vec2 value) {
		Box2DWrapJNI.b2MouseJointDef_target_set(swigCPtr, b2Vec2.getCPtr(value));
	}

	/**
	 * The wrapper is created with ownership false, so deleting it frees nothing. A zero handle
	 * from native code gives null.
	 */
	public b2Vec2 getTarget() {
		int cPtr = Box2DWrapJNI.b2MouseJointDef_target_get(swigCPtr);
		return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	}

	public void setMaxForce(float value) {
		Box2DWrapJNI.b2MouseJointDef_maxForce_set(swigCPtr, value);
	}

	public float getMaxForce() {
		return Box2DWrapJNI.b2MouseJointDef_maxForce_get(swigCPtr);
	}

	public void setFrequencyHz(float value) {
		Box2DWrapJNI.b2MouseJointDef_frequencyHz_set(swigCPtr, value);
	}

	public float getFrequencyHz() {
		return Box2DWrapJNI.b2MouseJointDef_frequencyHz_get(swigCPtr);
	}

	public void setDampingRatio(float value) {
		Box2DWrapJNI.b2MouseJointDef_dampingRatio_set(swigCPtr, value);
	}

	public float getDampingRatio() {
		return Box2DWrapJNI.b2MouseJointDef_dampingRatio_get(swigCPtr);
	}

}
