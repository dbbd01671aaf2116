/*
 * Wraps a native sprite behind an int handle so Java can size, place, color, texture, hit-test and
 * draw it. Each instance method passes that handle to the matching NDK_GraphicsJNI call, and the
 * only state on the Java side is the handle and the ownership flag. The public constructor makes a
 * wrapper that owns its native object, and delete or finalize frees that object once. Texture
 * wrappers returned by getTexture never own what they point to.
 */
package com.brarotra.ndk.graphics;

public class OESSprite {
	/**
	 * These values come from native calls when the class initializes, so they are not compile-time
	 * constants and cannot be used as switch case labels.
	 */
	public final static int NoInverse = NDK_GraphicsJNI.OESSprite_NoInverse_get();
	public final static int InverseX = NDK_GraphicsJNI.OESSprite_InverseX_get();
	public final static int InverseY = NDK_GraphicsJNI.OESSprite_InverseY_get();
	private int swigCPtr;
	/**
	 * True only while this wrapper must free the native object. It is cleared before the native
	 * delete, so a second delete, or the finalizer after an explicit delete, does nothing.
	 */
	protected boolean swigCMemOwn;

	protected OESSprite(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(OESSprite obj) {
		// A null wrapper maps to the zero handle, so native code gets 0 and never a Java null.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so an explicit call and the finalizer cannot both pass the ownership check and
	 * free the object twice. The handle is zeroed even when not owned, so later calls pass 0.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_OESSprite(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public OESSprite() {
		this(NDK_GraphicsJNI.new_OESSprite(), true);
	}

	public void setRect(int left, int top, int width, int height) {
		NDK_GraphicsJNI.OESSprite_setRect(swigCPtr, left, top, width, height);
	}

	public void setLeftTop(int left, int top) {
		NDK_GraphicsJNI.OESSprite_setLeftTop(swigCPtr, left, top);
	}

	public void setPosition(int x, int y) {
		NDK_GraphicsJNI.OESSprite_setPosition(swigCPtr, x, y);
	}

	public void move(int deltaX, int deltaY) {
		NDK_GraphicsJNI.OESSprite_move(swigCPtr, deltaX, deltaY);
	}

	public void setSizeByPixelScale(float PixelScale) {
		NDK_GraphicsJNI.OESSprite_setSizeByPixelScale(swigCPtr, PixelScale);
	}

	public void setSize(int width, int height) {
		NDK_GraphicsJNI.OESSprite_setSize(swigCPtr, width, height);
	}

	public void setScale(float scale) {
		NDK_GraphicsJNI.OESSprite_setScale(swigCPtr, scale);
	}

	public float getScale() {
		return NDK_GraphicsJNI.OESSprite_getScale(swigCPtr);
	}

	public int getLeft() {
		return NDK_GraphicsJNI.OESSprite_getLeft(swigCPtr);
	}

	public int getTop() {
		return NDK_GraphicsJNI.OESSprite_getTop(swigCPtr);
	}

	public int getWidth() {
		return NDK_GraphicsJNI.OESSprite_getWidth(swigCPtr);
	}

	public int getHeight() {
		return NDK_GraphicsJNI.OESSprite_getHeight(swigCPtr);
	}

	public int getRight() {
		return NDK_GraphicsJNI.OESSprite_getRight(swigCPtr);
	}

	public int getBottom() {
		return NDK_GraphicsJNI.OESSprite_getBottom(swigCPtr);
	}

	public int getCenterX() {
		return NDK_GraphicsJNI.OESSprite_getCenterX(swigCPtr);
	}

	public int getCenterY() {
		return NDK_GraphicsJNI.OESSprite_getCenterY(swigCPtr);
	}

	public void setWidthConstrainProportion(float width) {
		NDK_GraphicsJNI.OESSprite_setWidthConstrainProportion(swigCPtr, width);
	}

	public void setHeightConstrainProportion(float height) {
		NDK_GraphicsJNI.OESSprite_setHeightConstrainProportion(swigCPtr, height);
	}

	public void drawOES() {
		NDK_GraphicsJNI.OESSprite_drawOES(swigCPtr);
	}

	public void setTexId(int ResourceId) {
		NDK_GraphicsJNI.OESSprite_setTexId(swigCPtr, ResourceId);
	}

	public int getTextureId() {
		return NDK_GraphicsJNI.OESSprite_getTextureId(swigCPtr);
	}

	public Texture getTexture() {
		int cPtr = NDK_GraphicsJNI.OESSprite_getTexture(swigCPtr);
		// The Texture is built with ownership false, so deleting or collecting it never calls the
		// native texture delete. A zero handle yields null instead of a wrapper.
		return (cPtr == 0) ? null : new Texture(cPtr, false);
	}

	public void setMappingType(int value) {
		NDK_GraphicsJNI.OESSprite_setMappingType(swigCPtr, value);
	}

	public void setAltasTexCoords(int left, int top, int width, int height) {
		NDK_GraphicsJNI.OESSprite_setAltasTexCoords(swigCPtr, left, top, width, height);
	}

	public boolean hitTest(float x, float y) {
		return NDK_GraphicsJNI.OESSprite_hitTest(swigCPtr, x, y);
	}

	/**
	 * The one-, three- and four-float overloads each reach their own native entry point.
	 */
	public void setColor(float a) {
		NDK_GraphicsJNI.OESSprite_setColor__SWIG_0(swigCPtr, a);
	}

	public void setColor(float r, float g, float b) {
		NDK_GraphicsJNI.OESSprite_setColor__SWIG_1(swigCPtr, r, g, b);
	}

	public void setColor(float r, float g, float b, float a) {
		NDK_GraphicsJNI.OESSprite_setColor__SWIG_2(swigCPtr, r, g, b, a);
	}

	public void setAlpha(float a) {
		NDK_GraphicsJNI.OESSprite_setAlpha(swigCPtr, a);
	}

}
