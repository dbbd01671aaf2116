/*
 * Java handle to a native texture object held as an int pointer, and each accessor forwards that
 * pointer to the matching NDK_GraphicsJNI call. swigCMemOwn decides whether delete() frees the
 * native object or only drops the pointer.
 */
package com.brarotra.ndk.graphics;

public class ITexture
{
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected ITexture(int cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(ITexture obj)
	{
		// A null wrapper maps to pointer 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize()
	{
		delete();
	}

	/**
	 * The pointer is zeroed and ownership cleared, so a later call or finalize() never frees the
	 * native object twice.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_ITexture(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public int getTextureId()
	{
		return NDK_GraphicsJNI.ITexture_getTextureId(swigCPtr);
	}

	public void bindTexture()
	{
		NDK_GraphicsJNI.ITexture_bindTexture(swigCPtr);
	}

	public int getAltasLeft()
	{
		return NDK_GraphicsJNI.ITexture_getAltasLeft(swigCPtr);
	}

	public int getAltasTop()
	{
		return NDK_GraphicsJNI.ITexture_getAltasTop(swigCPtr);
	}

	public int getAltasWidth()
	{
		return NDK_GraphicsJNI.ITexture_getAltasWidth(swigCPtr);
	}

	public int getAltasHeight()
	{
		return NDK_GraphicsJNI.ITexture_getAltasHeight(swigCPtr);
	}

}
