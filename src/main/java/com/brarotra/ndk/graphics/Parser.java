/*
 * Holds an int handle to a native parser and forwards parseDigits to it. There is only a protected
 * constructor, so instances come from this package or subclasses, and delete frees the native
 * object once when it is owned.
 */
package com.brarotra.ndk.graphics;

public class Parser {
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected Parser(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(Parser obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_Parser(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public int parseDigits(float num, String s, int maxBytes) {
		return NDK_GraphicsJNI.Parser_parseDigits(swigCPtr, num, s, maxBytes);
	}

}
