/*
 * Wraps the single native texture manager fetched when the class loads and kept in instance.
 * Textures are added, looked up by id, bound and removed through native calls that use its handle.
 */
package com.brarotra.ndk.graphics;

public class TextureManager {
	private int swigCPtr;
	protected boolean swigCMemOwn;

	public TextureManager(int cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(TextureManager obj)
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
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_TextureManager(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public void bindTexture(int textureId)
	{
		NDK_GraphicsJNI.TextureManager_bindTexture(swigCPtr, textureId);
	}

	public void addTexture(Texture pTexture)
	{
		NDK_GraphicsJNI.TextureManager_addTexture(swigCPtr, Texture.getCPtr(pTexture));
	}

	public void removeTexture(int id)
	{
		NDK_GraphicsJNI.TextureManager_removeTexture(swigCPtr, id);
	}

	public Texture getTexture(int id, boolean getIfNotLoadded)
	{
		int cPtr = NDK_GraphicsJNI.TextureManager_getTexture__SWIG_0(swigCPtr, id, getIfNotLoadded);
		// Each lookup returns a fresh non-owning wrapper, so deleting it leaves the managed
		// texture alive; 0 from native yields null.
		return (cPtr == 0) ? null : new Texture(cPtr, false);
	}

	public Texture getTexture(int id)
	{
		int cPtr = NDK_GraphicsJNI.TextureManager_getTexture__SWIG_1(swigCPtr, id);
		return (cPtr == 0) ? null : new Texture(cPtr, false);
	}

	public void initiate(int maxWidth, int maxHeight)
	{
		NDK_GraphicsJNI.TextureManager_initiate(swigCPtr, maxWidth, maxHeight);
	}

	public void destory()
	{
		// This is a separate native call from delete; delete on this non-owning wrapper never
		// reaches it.
		NDK_GraphicsJNI.TextureManager_destory(swigCPtr);
	}

	public static final TextureManager instance;

	/**
	 * Runs once at class load; the wrapper does not own the native manager, so its delete only
	 * zeros the handle.
	 */
	static
	{
		int cPtr = NDK_GraphicsJNI.TextureManager_getInstance();
		instance = (cPtr == 0) ? null : new TextureManager(cPtr, false);
	}

	public static TextureManager getInstance()
	{
		return instance;
	}

}
