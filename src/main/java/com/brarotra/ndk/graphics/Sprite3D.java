/*
 * Wraps a native sprite placed by x, y and z; it does not extend Sprite and keeps its own handle
 * and ownership flag. Instance calls forward that handle to NDK_GraphicsJNI. The public
 * constructor yields an owning wrapper whose native object delete or finalize frees once.
 */
package com.brarotra.ndk.graphics;

public class Sprite3D {
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected Sprite3D(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(Sprite3D obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Ownership is cleared before the native delete and the handle is zeroed after, so repeated
	 * calls and a later finalize do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_Sprite3D(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Sprite3D() {
		this(NDK_GraphicsJNI.new_Sprite3D(), true);
	}

	public void setSizeByPixelScale(float PixelScale) {
		NDK_GraphicsJNI.Sprite3D_setSizeByPixelScale(swigCPtr, PixelScale);
	}

	public void setWidthConstrainProportion(float width) {
		NDK_GraphicsJNI.Sprite3D_setWidthConstrainProportion(swigCPtr, width);
	}

	public void setHeightConstrainProportion(float height) {
		NDK_GraphicsJNI.Sprite3D_setHeightConstrainProportion(swigCPtr, height);
	}

	public void setSize(float widthPara, float heightPara) {
		NDK_GraphicsJNI.Sprite3D_setSize(swigCPtr, widthPara, heightPara);
	}

	public void setPosition(float x, float y, float z) {
		NDK_GraphicsJNI.Sprite3D_setPosition(swigCPtr, x, y, z);
	}

	/**
	 * Static, so it takes no handle. The eye and look points reach native code without naming any
	 * Sprite3D.
	 */
	public static void alignBillboard(float eyeX, float eyeY, float eyeZ, float lookX, float lookY, float lookZ) {
		NDK_GraphicsJNI.Sprite3D_alignBillboard(eyeX, eyeY, eyeZ, lookX, lookY, lookZ);
	}

	public void updateVertices() {
		NDK_GraphicsJNI.Sprite3D_updateVertices(swigCPtr);
	}

	public void render(float elapsedTime) {
		NDK_GraphicsJNI.Sprite3D_render(swigCPtr, elapsedTime);
	}

	public void setTexId(int ResourceId) {
		NDK_GraphicsJNI.Sprite3D_setTexId(swigCPtr, ResourceId);
	}

	public int getTextureId() {
		return NDK_GraphicsJNI.Sprite3D_getTextureId(swigCPtr);
	}

	/**
	 * The one-float and four-float overloads reach different native entry points; unlike Sprite,
	 * there is no three-float form here.
	 */
	public void setColor(float a) {
		NDK_GraphicsJNI.Sprite3D_setColor__SWIG_0(swigCPtr, a);
	}

	public void setColor(float r, float g, float b, float a) {
		NDK_GraphicsJNI.Sprite3D_setColor__SWIG_1(swigCPtr, r, g, b, a);
	}

}
