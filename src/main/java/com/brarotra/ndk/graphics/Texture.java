/*
 * Wraps a native texture as a subclass of ITexture, tracking the same native object through two
 * handles: its own, and an upcast one handed to the superclass. Getters and setters for size,
 * coordinates, atlas area and GL parameters forward to native methods with the subclass handle.
 * delete releases the subclass side before delegating to ITexture.
 */
package com.brarotra.ndk.graphics;

public class Texture extends ITexture {
	/**
	 * Handle for the Texture view of the native object; the superclass holds the upcast handle.
	 */
	private int swigCPtr;

	public Texture(int cPtr, boolean cMemoryOwn)
	{
		// ITexture receives the handle as converted by the native upcast, not the raw one.
		super(NDK_GraphicsJNI.SWIGTextureUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static int getCPtr(Texture obj)
	{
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
			// swigCMemOwn is the inherited field, so clearing it here means super.delete() below
			// sees false after the native free.
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_Texture(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * This differs from the (int, boolean) constructor only in the second argument's type: an int
	 * selects this one, which creates and owns a new native texture.
	 */
	public Texture(int id, int valueResourceId)
	{
		this(NDK_GraphicsJNI.new_Texture(id, valueResourceId), true);
	}

	public void initiate(int resourceId)
	{
		NDK_GraphicsJNI.Texture_initiate(swigCPtr, resourceId);
	}

	public int getId()
	{
		return NDK_GraphicsJNI.Texture_getId(swigCPtr);
	}

	public int getResourceId()
	{
		return NDK_GraphicsJNI.Texture_getResourceId(swigCPtr);
	}

	public int getTextureId()
	{
		return NDK_GraphicsJNI.Texture_getTextureId(swigCPtr);
	}

	public void bindTexture()
	{
		NDK_GraphicsJNI.Texture_bindTexture(swigCPtr);
	}

	public int getWidth()
	{
		return NDK_GraphicsJNI.Texture_getWidth(swigCPtr);
	}

	public int getHeight()
	{
		return NDK_GraphicsJNI.Texture_getHeight(swigCPtr);
	}

	public void load()
	{
		NDK_GraphicsJNI.Texture_load(swigCPtr);
	}

	public void unload()
	{
		NDK_GraphicsJNI.Texture_unload(swigCPtr);
	}

	public void textureLost()
	{
		NDK_GraphicsJNI.Texture_textureLost(swigCPtr);
	}

	public void textureRest()
	{
		NDK_GraphicsJNI.Texture_textureRest(swigCPtr);
	}

	public float getLeftCoord()
	{
		return NDK_GraphicsJNI.Texture_getLeftCoord(swigCPtr);
	}

	public float getTopCoord()
	{
		return NDK_GraphicsJNI.Texture_getTopCoord(swigCPtr);
	}

	public float getRightCoord()
	{
		return NDK_GraphicsJNI.Texture_getRightCoord(swigCPtr);
	}

	public float getBottomCoord()
	{
		return NDK_GraphicsJNI.Texture_getBottomCoord(swigCPtr);
	}

	public int getAltasLeft()
	{
		return NDK_GraphicsJNI.Texture_getAltasLeft(swigCPtr);
	}

	public int getAltasTop()
	{
		return NDK_GraphicsJNI.Texture_getAltasTop(swigCPtr);
	}

	public int getAltasWidth()
	{
		return NDK_GraphicsJNI.Texture_getAltasWidth(swigCPtr);
	}

	public int getAltasHeight()
	{
		return NDK_GraphicsJNI.Texture_getAltasHeight(swigCPtr);
	}

	public void setAltasTexCoords(int altasLeft, int altasTop, int altasWidth, int altasHeight)
	{
		NDK_GraphicsJNI.Texture_setAltasTexCoords(swigCPtr, altasLeft, altasTop, altasWidth, altasHeight);
	}

	public void setTexCoords(float leftCoord, float topCoord, float rightCoord, float bottomCoord)
	{
		NDK_GraphicsJNI.Texture_setTexCoords(swigCPtr, leftCoord, topCoord, rightCoord, bottomCoord);
	}

	public void setGLPara(float MAG_FILTER, float MIN_FILTER, float WRAP_S, float WRAP_T)
	{
		NDK_GraphicsJNI.Texture_setGLPara(swigCPtr, MAG_FILTER, MIN_FILTER, WRAP_S, WRAP_T);
	}

	public boolean isAltas()
	{
		return NDK_GraphicsJNI.Texture_isAltas(swigCPtr);
	}

}
