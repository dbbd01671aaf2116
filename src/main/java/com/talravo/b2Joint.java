/*
 * Base wrapper for native joints that exposes the calls shared by every joint kind. Subclasses
 * pass in an upcast address and keep their own pointer for type-specific calls. There is no
 * finalize here, and an owning joint cannot be freed through this class.
 */
package com.talravo;

public class b2Joint {
  private int swigCPtr;
  protected boolean swigCMemOwn;

  protected b2Joint(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2Joint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning joint cannot be freed here: the flag is cleared and the call throws, leaving the
   * pointer set, so a second call only zeroes it. Subclass delete methods clear the shared flag
   * first, so their call into this one just zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public b2Body GetBodyA() {
    int cPtr = Box2DWrapJNI.b2Joint_GetBodyA(swigCPtr);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  public b2Body GetBodyB() {
    int cPtr = Box2DWrapJNI.b2Joint_GetBodyB(swigCPtr);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  /**
   * The vector wrapper is created as owning, unlike the non-owning body wrappers from GetBodyA and
   * GetBodyB.
   */
  public b2Vec2 GetAnchorA() {
    return new b2Vec2(Box2DWrapJNI.b2Joint_GetAnchorA(swigCPtr), true);
  }

  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2Joint_GetAnchorB(swigCPtr), true);
  }

  /**
   * inv_dt is the inverse time step, used to turn the stored impulse into a force. For a 1/60 s
   * step, pass 60.
   */
  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2Joint_GetReactionForce(swigCPtr, inv_dt), true);
  }

  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2Joint_GetReactionTorque(swigCPtr, inv_dt);
  }

  public boolean IsActive() {
    return Box2DWrapJNI.b2Joint_IsActive(swigCPtr);
  }

}
