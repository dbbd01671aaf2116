/*
 * Wraps a native mesh through an int handle. The no-argument constructor creates and owns the
 * mesh, and initiate loads it from model and texture resource ids. The sub-meshes and texture it
 * returns are non-owning wrappers around native objects it keeps. Each method forwards its handle
 * to a static native method.
 */
package com.brarotra.ndk.mesh;

import com.brarotra.ndk.graphics.Texture;

public class Mesh {
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected Mesh(int cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static int getCPtr(Mesh obj)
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
				NDK_MeshJNI.delete_Mesh(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public Mesh()
	{
		this(NDK_MeshJNI.new_Mesh(), true);
	}

	/**
	 * The three-argument form adds a scale and goes to a separate native entry from the
	 * two-argument form.
	 */
	public void initiate(int modleResId, int textureResId, float scale)
	{
		NDK_MeshJNI.Mesh_initiate__SWIG_0(swigCPtr, modleResId, textureResId, scale);
	}

	public void initiate(int modleResId, int textureResId)
	{
		NDK_MeshJNI.Mesh_initiate__SWIG_1(swigCPtr, modleResId, textureResId);
	}

	public void render()
	{
		NDK_MeshJNI.Mesh_render(swigCPtr);
	}

	public void bindTexture()
	{
		NDK_MeshJNI.Mesh_bindTexture(swigCPtr);
	}

	public void setTextureResId(int resId)
	{
		NDK_MeshJNI.Mesh_setTextureResId(swigCPtr, resId);
	}

	public void setTexture(Texture pTexture)
	{
		NDK_MeshJNI.Mesh_setTexture(swigCPtr, Texture.getCPtr(pTexture));
	}

	public float getCenterX()
	{
		return NDK_MeshJNI.Mesh_getCenterX(swigCPtr);
	}

	public float getCenterY()
	{
		return NDK_MeshJNI.Mesh_getCenterY(swigCPtr);
	}

	public float getCenterZ()
	{
		return NDK_MeshJNI.Mesh_getCenterZ(swigCPtr);
	}

	public int getSubMeshCount()
	{
		return NDK_MeshJNI.Mesh_getSubMeshCount(swigCPtr);
	}

	public SubMesh getSubMesh(int index)
	{
		int cPtr = NDK_MeshJNI.Mesh_getSubMesh(swigCPtr, index);
		// The returned SubMesh does not own its native object, so deleting it does not free the
		// mesh's part; a 0 handle yields null.
		return (cPtr == 0) ? null : new SubMesh(cPtr, false);
	}

	public void combineSubMeshes(SubMesh pCombinedSubMesh, int start, int count)
	{
		// A null target is passed as handle 0.
		NDK_MeshJNI.Mesh_combineSubMeshes(swigCPtr, SubMesh.getCPtr(pCombinedSubMesh), start, count);
	}

	public Texture getTexture()
	{
		int cPtr = NDK_MeshJNI.Mesh_getTexture(swigCPtr);
		return (cPtr == 0) ? null : new Texture(cPtr, false);
	}

}
