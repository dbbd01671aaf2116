/*
 * Type-safe enumeration of the three body kinds. Each constant carries a name and an int code that
 * is sent to, and received from, the native calls.
 */
package com.talravo;

public final class b2BodyType {
  /**
   * The static constant takes its code from native code and sets swigNext to that code plus 1. The
   * two constants after it take the next two codes, so a native 0 gives 0, 1 and 2. The reset of
   * swigNext to 0 runs after all three, so it does not change them.
   */
  public final static b2BodyType b2_staticBody = new b2BodyType("b2_staticBody", Box2DWrapJNI.b2_staticBody_get());
  public final static b2BodyType b2_kinematicBody = new b2BodyType("b2_kinematicBody");
  public final static b2BodyType b2_dynamicBody = new b2BodyType("b2_dynamicBody");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path indexes the array when a code equals its position. For example, with codes 5, 6
   * and 7, code 5 fails the bound check against length 3, so the linear scan finds it. An
   * unmatched code throws.
   */
  public static b2BodyType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + b2BodyType.class + " with value " + swigValue);
  }

  private b2BodyType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private b2BodyType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private b2BodyType(String swigName, b2BodyType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Array order must stay static, kinematic, dynamic for the fast path in swigToEnum to hit when
   * the codes are 0, 1 and 2.
   */
  private static b2BodyType[] swigValues = { b2_staticBody, b2_kinematicBody, b2_dynamicBody };
  private static int swigNext = 0;
}
