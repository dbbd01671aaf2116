/*
 * Wraps a native fixture and forwards sensor, filter, density, friction, restitution and query
 * calls to Box2DWrapJNI using the stored native address. Related native data handed out here (the
 * owning body and the filter) comes back as non-owning wrappers, so deleting them leaves the
 * native data alone.
 */
package com.talravo;

public class b2Fixture {
  private int swigCPtr;
  protected boolean swigCMemOwn;

 protected b2Fixture(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static int getCPtr(b2Fixture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2Fixture(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * In Box2D a sensor reports contacts but produces no collision response.
   */
  public void SetSensor(boolean is) {
    Box2DWrapJNI.b2Fixture_SetSensor(swigCPtr, is);
  }

  public boolean IsSensor() {
    return Box2DWrapJNI.b2Fixture_IsSensor(swigCPtr);
  }
  
  /**
   * Sets the three filter fields in a single native call, without creating a b2Filter wrapper.
   */
  public void setFilter(int categoryBits, int maskBits, int groupIndex) {
    Box2DWrapJNI.b2Fixture_setFilter(swigCPtr, categoryBits, maskBits, groupIndex);
  }
  
  public void SetFilterData(b2Filter filter) {
    Box2DWrapJNI.b2Fixture_SetFilterData(swigCPtr, b2Filter.getCPtr(filter));
  }
  
  /**
   * The wrapper is non-owning. Unlike GetBody, a zero pointer is not mapped to null.
   */
  public b2Filter GetFilterData() {
    return new b2Filter(Box2DWrapJNI.b2Fixture_GetFilterData(swigCPtr), false);
  }
  
  public b2Body GetBody() {
    int cPtr = Box2DWrapJNI.b2Fixture_GetBody__SWIG_0(swigCPtr);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }
  
  /**
   * As in Box2D, the point is given in world coordinates.
   */
  public boolean TestPoint(b2Vec2 v) {
    return Box2DWrapJNI.b2Fixture_TestPoint(swigCPtr, b2Vec2.getCPtr(v));
  }
  
  /**
   * The result is written into the caller's b2MassData instead of being returned, so the caller
   * supplies it, for example new b2MassData(). A null argument becomes pointer 0.
   */
  public void GetMassData(b2MassData masses) {
    Box2DWrapJNI.b2Fixture_GetMassData(swigCPtr, b2MassData.getCPtr(masses));
  }

  /**
   * In Box2D a changed density affects the body's mass only after the body's mass data is reset.
   */
  public void SetDensity(float density) {
    Box2DWrapJNI.b2Fixture_SetDensity(swigCPtr, density);
  }

  public float GetDensity() {
    return Box2DWrapJNI.b2Fixture_GetDensity(swigCPtr);
  }

  public float GetFriction() {
    return Box2DWrapJNI.b2Fixture_GetFriction(swigCPtr);
  }

  public void SetFriction(float friction) {
    Box2DWrapJNI.b2Fixture_SetFriction(swigCPtr, friction);
  }

  public float GetRestitution() {
    return Box2DWrapJNI.b2Fixture_GetRestitution(swigCPtr);
  }

  public void SetRestitution(float restitution) {
    Box2DWrapJNI.b2Fixture_SetRestitution(swigCPtr, restitution);
  }


}
