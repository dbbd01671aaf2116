/*
 * Base wrapper for native sprites. It holds an int handle and an ownership flag, forwards
 * position, angle, color, scale, offset and texture calls to NDK_GraphicsJNI, and frees the native
 * object once through delete or finalize. There is no public constructor, so instances come from
 * subclasses such as Sprite2D or from this package. The static methods take no handle.
 */
package com.brarotra.ndk.graphics;

public class Sprite {
	/**
	 * Read from native code when the class initializes, so these are not compile-time constants
	 * and cannot be case labels.
	 */
	public final static int NoInverse = NDK_GraphicsJNI.Sprite_NoInverse_get();
	public final static int InverseX = NDK_GraphicsJNI.Sprite_InverseX_get();
	public final static int InverseY = NDK_GraphicsJNI.Sprite_InverseY_get();
	private int swigCPtr;
	/**
	 * Protected so Sprite2D and SequentialSprite read and clear this same flag in their own delete
	 * methods.
	 */
	protected boolean swigCMemOwn;

	protected Sprite(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(Sprite obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Subclass delete methods run first and clear swigCMemOwn when they free the object. When they
	 * reach this method, it only zeroes swigCPtr and does not call delete_Sprite.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_Sprite(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void render(float elapsedTime) {
		NDK_GraphicsJNI.Sprite_render(swigCPtr, elapsedTime);
	}

	/**
	 * Static and handle-free, as are changeCapacity and set3D, so these calls are tied to no
	 * particular Sprite instance.
	 */
	public static void flush(boolean enableDepthTest) {
		NDK_GraphicsJNI.Sprite_flush(enableDepthTest);
	}

	public static void changeCapacity(int maxRectsCountPara) {
		NDK_GraphicsJNI.Sprite_changeCapacity(maxRectsCountPara);
	}

	public static void set3D() {
		NDK_GraphicsJNI.Sprite_set3D();
	}

	public void setPosition(float x, float y) {
		NDK_GraphicsJNI.Sprite_setPosition__SWIG_0(swigCPtr, x, y);
	}

	/**
	 * Also passes an angle, and goes to a different native entry point than the two-argument form.
	 */
	public void setPosition(float x, float y, float angle) {
		NDK_GraphicsJNI.Sprite_setPosition__SWIG_1(swigCPtr, x, y, angle);
	}

	public void setX(float x) {
		NDK_GraphicsJNI.Sprite_setX(swigCPtr, x);
	}

	public float getX() {
		return NDK_GraphicsJNI.Sprite_getX(swigCPtr);
	}

	public void setY(float y) {
		NDK_GraphicsJNI.Sprite_setY(swigCPtr, y);
	}

	public float getY() {
		return NDK_GraphicsJNI.Sprite_getY(swigCPtr);
	}

	public void setAngle(float angle) {
		NDK_GraphicsJNI.Sprite_setAngle(swigCPtr, angle);
	}

	public float getAngle() {
		return NDK_GraphicsJNI.Sprite_getAngle(swigCPtr);
	}

	public void move(float deltaX, float deltaY) {
		NDK_GraphicsJNI.Sprite_move(swigCPtr, deltaX, deltaY);
	}

	public void rotate(float deltaAngle) {
		NDK_GraphicsJNI.Sprite_rotate(swigCPtr, deltaAngle);
	}

	public void setColor(float a) {
		NDK_GraphicsJNI.Sprite_setColor__SWIG_0(swigCPtr, a);
	}

	public void setColor(float r, float g, float b) {
		NDK_GraphicsJNI.Sprite_setColor__SWIG_1(swigCPtr, r, g, b);
	}

	public void setColor(float r, float g, float b, float a) {
		NDK_GraphicsJNI.Sprite_setColor__SWIG_2(swigCPtr, r, g, b, a);
	}

	public void setAlpha(float a) {
		NDK_GraphicsJNI.Sprite_setAlpha(swigCPtr, a);
	}

	public void setScale(float scale) {
		NDK_GraphicsJNI.Sprite_setScale(swigCPtr, scale);
	}

	public float getScale() {
		return NDK_GraphicsJNI.Sprite_getScale(swigCPtr);
	}

	public void setOffset(float offsetX, float offsetY) {
		NDK_GraphicsJNI.Sprite_setOffset(swigCPtr, offsetX, offsetY);
	}

	public void bindTexture() {
		NDK_GraphicsJNI.Sprite_bindTexture(swigCPtr);
	}

	public void setTexId(int ResourceId) {
		NDK_GraphicsJNI.Sprite_setTexId(swigCPtr, ResourceId);
	}

	public void setMappingType(int value) {
		NDK_GraphicsJNI.Sprite_mappingType_set(swigCPtr, value);
	}

	public int getMappingType() {
		return NDK_GraphicsJNI.Sprite_mappingType_get(swigCPtr);
	}

}
