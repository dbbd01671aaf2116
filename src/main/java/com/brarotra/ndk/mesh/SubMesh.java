package com.brarotra.ndk.mesh;

/**
 * Java handle for a native SubMesh, a part of a Mesh; Mesh hands out non-owning views of its parts.
 */
public class SubMesh
{
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected SubMesh(int cPtr, boolean cMemoryOwn)
	{
		// When not owned, delete only drops the handle and leaves the native part to its owner.
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(SubMesh obj)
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
				NDK_MeshJNI.delete_SubMesh(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

}
