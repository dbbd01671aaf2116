/*
 * Extends Sprite with size, edge, texture-coordinate and vertex calls, each forwarded through this
 * class's own handle to NDK_GraphicsJNI. Inherited Sprite calls use an upcast handle kept in
 * Sprite. Deleting frees the native object once, through the most derived class, and then zeroes
 * every level's handle.
 */
package com.brarotra.ndk.graphics;

public class Sprite2D extends Sprite {
	/**
	 * Used for calls declared here. Sprite keeps its own upcast handle in a separate private
	 * field.
	 */
	private int swigCPtr;

	protected Sprite2D(int cPtr, boolean cMemoryOwn) {
		// The ownership flag goes to Sprite unchanged, so one flag governs both handles.
		super(NDK_GraphicsJNI.SWIGSprite2DUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static int getCPtr(Sprite2D obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * When owned, the flag is cleared before delete_Sprite2D, so Sprite.delete only zeroes its
	 * handle. When reached from SequentialSprite, the flag is already false and this only zeroes
	 * the handle.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_Sprite2D(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public Sprite2D(float widthPara, float heightPara) {
		this(NDK_GraphicsJNI.new_Sprite2D__SWIG_0(widthPara, heightPara), true);
	}

	public Sprite2D(float widthAndHeightPara) {
		this(NDK_GraphicsJNI.new_Sprite2D__SWIG_1(widthAndHeightPara), true);
	}

	public Sprite2D() {
		this(NDK_GraphicsJNI.new_Sprite2D__SWIG_2(), true);
	}

	/**
	 * Overrides Sprite.setTexId, so a Sprite2D referenced as a Sprite sets its texture through the
	 * Sprite2D entry point.
	 */
	public void setTexId(int textureId) {
		NDK_GraphicsJNI.Sprite2D_setTexId(swigCPtr, textureId);
	}

	public int getTextureId() {
		return NDK_GraphicsJNI.Sprite2D_getTextureId(swigCPtr);
	}

	public void setTexture(ITexture texture) {
		// Only the texture's handle is passed. Nothing here changes which wrapper is responsible
		// for freeing that texture.
		NDK_GraphicsJNI.Sprite2D_setTexture(swigCPtr, ITexture.getCPtr(texture));
	}

	public ITexture getTexutre() {
		int cPtr = NDK_GraphicsJNI.Sprite2D_getTexutre(swigCPtr);
		// The returned wrapper never owns the texture, so deleting it never frees the texture. A
		// zero handle gives null.
		return (cPtr == 0) ? null : new ITexture(cPtr, false);
	}

	public void setSizeByPixelScale(float PixelScale) {
		NDK_GraphicsJNI.Sprite2D_setSizeByPixelScale(swigCPtr, PixelScale);
	}

	public void setWidthConstrainProportion(float width) {
		NDK_GraphicsJNI.Sprite2D_setWidthConstrainProportion(swigCPtr, width);
	}

	public void setHeightConstrainProportion(float height) {
		NDK_GraphicsJNI.Sprite2D_setHeightConstrainProportion(swigCPtr, height);
	}

	public void setSize(float width, float height) {
		NDK_GraphicsJNI.Sprite2D_setSize(swigCPtr, width, height);
	}

	public float getWidth() {
		return NDK_GraphicsJNI.Sprite2D_getWidth(swigCPtr);
	}

	public float getHeight() {
		return NDK_GraphicsJNI.Sprite2D_getHeight(swigCPtr);
	}

	public void setLeftTop(float left, float top) {
		NDK_GraphicsJNI.Sprite2D_setLeftTop(swigCPtr, left, top);
	}

	public void setRightBottom(float right, float bottom) {
		NDK_GraphicsJNI.Sprite2D_setRightBottom(swigCPtr, right, bottom);
	}

	public float getLeft() {
		return NDK_GraphicsJNI.Sprite2D_getLeft(swigCPtr);
	}

	public void setLeft(float left) {
		NDK_GraphicsJNI.Sprite2D_setLeft(swigCPtr, left);
	}

	public float getRight() {
		return NDK_GraphicsJNI.Sprite2D_getRight(swigCPtr);
	}

	public void setRight(float right) {
		NDK_GraphicsJNI.Sprite2D_setRight(swigCPtr, right);
	}

	public float getTop() {
		return NDK_GraphicsJNI.Sprite2D_getTop(swigCPtr);
	}

	public void setTop(float top) {
		NDK_GraphicsJNI.Sprite2D_setTop(swigCPtr, top);
	}

	public float getBottom() {
		return NDK_GraphicsJNI.Sprite2D_getBottom(swigCPtr);
	}

	public void setBottom(float bottom) {
		NDK_GraphicsJNI.Sprite2D_setBottom(swigCPtr, bottom);
	}

	public void bindVertices() {
		NDK_GraphicsJNI.Sprite2D_bindVertices(swigCPtr);
	}

	public void bindTexCoords() {
		NDK_GraphicsJNI.Sprite2D_bindTexCoords(swigCPtr);
	}

	public void setTexCoords(float left, float top, float right, float bottom) {
		NDK_GraphicsJNI.Sprite2D_setTexCoords(swigCPtr, left, top, right, bottom);
	}

	public void updateVertices() {
		NDK_GraphicsJNI.Sprite2D_updateVertices(swigCPtr);
	}

	public void drawOES() {
		NDK_GraphicsJNI.Sprite2D_drawOES(swigCPtr);
	}

}
