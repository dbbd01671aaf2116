/*
 * Two native entry points that take an int handle; syncData also passes a float array.
 */
package com.talravo;

public class JNILibrary {
  public final static native void syncData(int jarg1, float[] jarg2);
  public final static native void setMyHelper(int jarg1);

}
