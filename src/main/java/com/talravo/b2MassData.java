/*
 * Holds native mass properties (mass, center and rotational inertia I). b2Fixture.GetMassData
 * fills it as an output buffer. The public constructor creates an owning instance that frees its
 * native memory on delete or finalization.
 */
package com.talravo;

public class b2MassData {
  private int swigCPtr;
  protected boolean swigCMemOwn;

  protected b2MassData(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2MassData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2MassData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMass(float value) {
    Box2DWrapJNI.b2MassData_mass_set(swigCPtr, value);
  }

  public float getMass() {
    return Box2DWrapJNI.b2MassData_mass_get(swigCPtr);
  }

  /**
   * value is passed by its native address, and null becomes pointer 0.
   */
  public void setCenter(b2Vec2 value) {
    Box2DWrapJNI.b2MassData_center_set(swigCPtr, b2Vec2.getCPtr(value));
  }

  /**
   * The vector wrapper is created as non-owning, so it is tied to native memory belonging to this
   * object.
   */
  public b2Vec2 getCenter() {
    int cPtr = Box2DWrapJNI.b2MassData_center_get(swigCPtr);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setI(float value) {
    Box2DWrapJNI.b2MassData_I_set(swigCPtr, value);
  }

  public float getI() {
    return Box2DWrapJNI.b2MassData_I_get(swigCPtr);
  }

  public b2MassData() {
    this(Box2DWrapJNI.new_b2MassData(), true);
  }

}
