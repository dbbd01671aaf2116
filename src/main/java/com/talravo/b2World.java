/*
 * Java handle for a native physics world; each call is forwarded to Box2DWrapJNI with the world's
 * native pointer. The public constructor creates a world that the handle owns, so delete or
 * finalize destroys it. Bodies and joints are created through the world and returned as wrappers
 * built with ownership false, and are removed with DestroyBody and DestroyJoint.
 */
package com.talravo;

public class b2World {
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected b2World(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(b2World obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Destroys the native world at most once, and only if owned; the pointer is then 0.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2World(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public b2World(b2Vec2 gravity, boolean doSleep) {
		// gravity is passed by its native pointer; a null vector becomes pointer 0.
		this(Box2DWrapJNI.new_b2World(b2Vec2.getCPtr(gravity), doSleep), true);
	}

	public b2Body CreateBody(b2BodyDef def) {
		int cPtr = Box2DWrapJNI.b2World_CreateBody(swigCPtr, b2BodyDef.getCPtr(def));
		// A native result of 0 becomes null instead of a wrapper around a null pointer.
		return (cPtr == 0) ? null : new b2Body(cPtr, false);
	}

	public void DestroyBody(b2Body body) {
		Box2DWrapJNI.b2World_DestroyBody(swigCPtr, b2Body.getCPtr(body));
	}

	public b2Joint CreateJoint(b2JointDef def) {
		int cPtr = Box2DWrapJNI.b2World_CreateJoint(swigCPtr, b2JointDef.getCPtr(def));
		return (cPtr == 0) ? null : new b2Joint(cPtr, false);
	}

	public void DestroyJoint(b2Joint joint) {
		Box2DWrapJNI.b2World_DestroyJoint(swigCPtr, b2Joint.getCPtr(joint));
	}

	public void Step(float timeStep, int velocityIterations, int positionIterations) {
		Box2DWrapJNI.b2World_Step(swigCPtr, timeStep, velocityIterations, positionIterations);
	}

	public void ClearForces() {
		Box2DWrapJNI.b2World_ClearForces(swigCPtr);
	}

	public void SetWarmStarting(boolean flag) {
		Box2DWrapJNI.b2World_SetWarmStarting(swigCPtr, flag);
	}

	public void SetContinuousPhysics(boolean flag) {
		Box2DWrapJNI.b2World_SetContinuousPhysics(swigCPtr, flag);
	}

	public int GetProxyCount() {
		return Box2DWrapJNI.b2World_GetProxyCount(swigCPtr);
	}

	public int GetBodyCount() {
		return Box2DWrapJNI.b2World_GetBodyCount(swigCPtr);
	}

	public int GetJointCount() {
		return Box2DWrapJNI.b2World_GetJointCount(swigCPtr);
	}

	public int GetContactCount() {
		return Box2DWrapJNI.b2World_GetContactCount(swigCPtr);
	}

	public void SetGravity(b2Vec2 gravity) {
		Box2DWrapJNI.b2World_SetGravity(swigCPtr, b2Vec2.getCPtr(gravity));
	}

	public b2Vec2 GetGravity() {
		// Wrapped with ownership true, so this vector is freed by its own delete or finalize,
		// separately from the world.
		return new b2Vec2(Box2DWrapJNI.b2World_GetGravity(swigCPtr), true);
	}

	public boolean IsLocked() {
		return Box2DWrapJNI.b2World_IsLocked(swigCPtr);
	}

	public void SetAutoClearForces(boolean flag) {
		Box2DWrapJNI.b2World_SetAutoClearForces(swigCPtr, flag);
	}

	public boolean GetAutoClearForces() {
		return Box2DWrapJNI.b2World_GetAutoClearForces(swigCPtr);
	}

}
