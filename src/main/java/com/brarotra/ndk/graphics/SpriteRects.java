/*
 * Wraps a native sprite-rectangle object behind an int handle and forwards every call, with that
 * handle, to a static native method. The public constructor builds the native object from two
 * FloatArray handles and a count and owns it. delete, run directly or from finalize, frees it at
 * most once and zeros the handle.
 */
package com.brarotra.ndk.graphics;

public class SpriteRects {
	/**
	 * Native address of the wrapped object; 0 means there is no object or it has already been
	 * released.
	 */
	private int swigCPtr;
	/**
	 * When true, delete frees the native object; when false, delete only drops the handle.
	 */
	protected boolean swigCMemOwn;

	protected SpriteRects(int cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(SpriteRects obj)
	{
		// A null wrapper maps to handle 0, so callers can pass the result straight to native code.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize()
	{
		delete();
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				// Cleared before the native free so that a second delete cannot free the object
				// twice.
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_SpriteRects(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public SpriteRects(FloatArray verticesArray, FloatArray texCoordsArray, int rectCountsPara)
	{
		// A null FloatArray becomes handle 0 through getCPtr.
		this(NDK_GraphicsJNI
				.new_SpriteRects(FloatArray.getCPtr(verticesArray), FloatArray.getCPtr(texCoordsArray), rectCountsPara), true);
	}

	public void render(float elapsedTime)
	{
		NDK_GraphicsJNI.SpriteRects_render(swigCPtr, elapsedTime);
	}

	public void setTexId(int resourceId)
	{
		NDK_GraphicsJNI.SpriteRects_setTexId(swigCPtr, resourceId);
	}

	public int getTextureId()
	{
		return NDK_GraphicsJNI.SpriteRects_getTextureId(swigCPtr);
	}

	public void setPosition(float x, float y, float radianAngle)
	{
		NDK_GraphicsJNI.SpriteRects_setPosition(swigCPtr, x, y, radianAngle);
	}

	public void setX(float x)
	{
		NDK_GraphicsJNI.SpriteRects_setX(swigCPtr, x);
	}

	public float getX()
	{
		return NDK_GraphicsJNI.SpriteRects_getX(swigCPtr);
	}

	public void setY(float y)
	{
		NDK_GraphicsJNI.SpriteRects_setY(swigCPtr, y);
	}

	public float getY()
	{
		return NDK_GraphicsJNI.SpriteRects_getY(swigCPtr);
	}

	public void setAngle(float radianAngle)
	{
		NDK_GraphicsJNI.SpriteRects_setAngle(swigCPtr, radianAngle);
	}

	public float getAngle()
	{
		return NDK_GraphicsJNI.SpriteRects_getAngle(swigCPtr);
	}

	public void move(float deltaX, float deltaY)
	{
		NDK_GraphicsJNI.SpriteRects_move(swigCPtr, deltaX, deltaY);
	}

	public void rotate(float deltaAngle)
	{
		NDK_GraphicsJNI.SpriteRects_rotate(swigCPtr, deltaAngle);
	}

	public void setColor(float a)
	{
		NDK_GraphicsJNI.SpriteRects_setColor__SWIG_0(swigCPtr, a);
	}

	public void setColor(float r, float g, float b, float a)
	{
		NDK_GraphicsJNI.SpriteRects_setColor__SWIG_1(swigCPtr, r, g, b, a);
	}

	public void setScale(float scale)
	{
		NDK_GraphicsJNI.SpriteRects_setScale(swigCPtr, scale);
	}

	public float getScale()
	{
		return NDK_GraphicsJNI.SpriteRects_getScale(swigCPtr);
	}

}
