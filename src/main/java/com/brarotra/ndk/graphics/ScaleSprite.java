package com.brarotra.ndk.graphics;

/**
 * Java handle for a native ScaleSprite, which pulses the scale of a sprite between a minimum and a
 * maximum and draws it.
 */
public class ScaleSprite
{
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected ScaleSprite(int cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected void finalize()
	{
		// Freeing is left to the collector unless delete is called earlier.
		delete();
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_ScaleSprite(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public ScaleSprite()
	{
		// This wrapper owns the new native sprite and frees it on delete.
		this(NDK_GraphicsJNI.new_ScaleSprite__SWIG_1(), true);
	}

	/**
	 * Passes the sprite's base (Sprite) handle; the caller keeps the sprite alive while this one
	 * draws it.
	 */
	public void setSprite(Sprite sprite)
	{
		NDK_GraphicsJNI.ScaleSprite_setSprite(swigCPtr, Sprite.getCPtr(sprite));
	}

	/**
	 * The native call takes maximum first, then minimum, then step.
	 */
	public void setScaleInfo(float maxScale, float minScale, float scaleStep)
	{
		NDK_GraphicsJNI.ScaleSprite_setScaleInfo(swigCPtr, maxScale, minScale, scaleStep);
	}

	public void setChangeTime(float changeTime)
	{
		NDK_GraphicsJNI.ScaleSprite_setChangeTime(swigCPtr, changeTime);
	}

	public void setLoop(boolean loop)
	{
		NDK_GraphicsJNI.ScaleSprite_setLoop(swigCPtr, loop);
	}

	public void setFold(boolean fold)
	{
		NDK_GraphicsJNI.ScaleSprite_setFold(swigCPtr, fold);
	}

	public void render(float elapsedTime)
	{
		NDK_GraphicsJNI.ScaleSprite_render(swigCPtr, elapsedTime);
	}

}
