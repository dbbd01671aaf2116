/*
 * Wraps a live native revolute joint and offers angle and speed reads, limit and motor controls,
 * and reaction queries, each as one forwarding call on swigCPtr. The constructor gives the upcast
 * handle to b2Joint so base methods reach the same native joint. The ownership flag decides
 * whether delete frees it. Each returned b2Vec2 is wrapped with ownership and frees its own native
 * memory.
 */
package com.talravo;

public class b2RevoluteJoint extends b2Joint {
  private int swigCPtr;

  /**
   * Public so callers can wrap a handle obtained elsewhere. Pass false when this wrapper must not
   * free the joint.
   */
  public b2RevoluteJoint(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.SWIGb2RevoluteJointUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2RevoluteJoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the inherited flag before the free means super.delete() sees it as false. The zeroed
   * swigCPtr turns any later call into a no-op here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2RevoluteJoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * With ownership true, the vector's own delete or finalize releases its native memory.
   */
  public b2Vec2 GetAnchorA() {
    return new b2Vec2(Box2DWrapJNI.b2RevoluteJoint_GetAnchorA(swigCPtr), true);
  }

  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2RevoluteJoint_GetAnchorB(swigCPtr), true);
  }

  public float GetJointAngle() {
    return Box2DWrapJNI.b2RevoluteJoint_GetJointAngle(swigCPtr);
  }

  public float GetJointSpeed() {
    return Box2DWrapJNI.b2RevoluteJoint_GetJointSpeed(swigCPtr);
  }

  public boolean IsLimitEnabled() {
    return Box2DWrapJNI.b2RevoluteJoint_IsLimitEnabled(swigCPtr);
  }

  public void EnableLimit(boolean flag) {
    Box2DWrapJNI.b2RevoluteJoint_EnableLimit(swigCPtr, flag);
  }

  public float GetLowerLimit() {
    return Box2DWrapJNI.b2RevoluteJoint_GetLowerLimit(swigCPtr);
  }

  public float GetUpperLimit() {
    return Box2DWrapJNI.b2RevoluteJoint_GetUpperLimit(swigCPtr);
  }

  /**
   * Both bounds are sent together, with no ordering check on this side.
   */
  public void SetLimits(float lower, float upper) {
    Box2DWrapJNI.b2RevoluteJoint_SetLimits(swigCPtr, lower, upper);
  }

  public boolean IsMotorEnabled() {
    return Box2DWrapJNI.b2RevoluteJoint_IsMotorEnabled(swigCPtr);
  }

  public void EnableMotor(boolean flag) {
    Box2DWrapJNI.b2RevoluteJoint_EnableMotor(swigCPtr, flag);
  }

  public void SetMotorSpeed(float speed) {
    Box2DWrapJNI.b2RevoluteJoint_SetMotorSpeed(swigCPtr, speed);
  }

  public float GetMotorSpeed() {
    return Box2DWrapJNI.b2RevoluteJoint_GetMotorSpeed(swigCPtr);
  }

  public void SetMaxMotorTorque(float torque) {
    Box2DWrapJNI.b2RevoluteJoint_SetMaxMotorTorque(swigCPtr, torque);
  }

  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2RevoluteJoint_GetReactionForce(swigCPtr, inv_dt), true);
  }

  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2RevoluteJoint_GetReactionTorque(swigCPtr, inv_dt);
  }

  /**
   * inv_dt is forwarded unchanged. The cap on this value is set through SetMaxMotorTorque.
   */
  public float GetMotorTorque(float inv_dt) {
    return Box2DWrapJNI.b2RevoluteJoint_GetMotorTorque(swigCPtr, inv_dt);
  }

}
