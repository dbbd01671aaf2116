/*
 * Declares the static native entry points used by the mesh wrappers; Java resolves each against a
 * loaded native library and throws UnsatisfiedLinkError if none provides it.
 */
package com.brarotra.ndk.mesh;

class NDK_MeshJNI {
	/**
	 * Constructors return the new native object's address as an int, and the delete_ functions
	 * take that address back.
	 */
	public final static native int new_Mesh();

	public final static native void delete_Mesh(int jarg1);

	/**
	 * For instance methods the first argument is the object handle, and object arguments arrive as
	 * their handles too.
	 */
	public final static native void Mesh_initiate__SWIG_0(int jarg1, int jarg2, int jarg3, float jarg4);

	public final static native void Mesh_initiate__SWIG_1(int jarg1, int jarg2, int jarg3);

	public final static native void Mesh_render(int jarg1);

	public final static native void Mesh_bindTexture(int jarg1);

	public final static native void Mesh_setTextureResId(int jarg1, int jarg2);

	public final static native void Mesh_setTexture(int jarg1, int jarg2);

	public final static native float Mesh_getCenterX(int jarg1);

	public final static native float Mesh_getCenterY(int jarg1);

	public final static native float Mesh_getCenterZ(int jarg1);

	public final static native int Mesh_getSubMeshCount(int jarg1);

	public final static native int Mesh_getSubMesh(int jarg1, int jarg2);

	public final static native void Mesh_combineSubMeshes(int jarg1, int jarg2, int jarg3, int jarg4);

	public final static native int Mesh_getTexture(int jarg1);

	public final static native int new_SubMesh();

	public final static native void delete_SubMesh(int jarg1);

	/**
	 * Takes no handle, so its result cannot depend on any one sub-mesh object.
	 */
	public final static native int SubMesh_componentsPerVertice_get();

	public final static native float SubMesh_getCenterX(int jarg1);

	public final static native float SubMesh_getCenterY(int jarg1);

	public final static native float SubMesh_getCenterZ(int jarg1);

	public final static native int SubMesh_getSize(int jarg1);

	public final static native int SubMesh_getVerticesCount(int jarg1);

	public final static native void SubMesh_render(int jarg1);

	/**
	 * The SkinnedController entries follow the same pattern: new_ returns a handle that initiate
	 * and animator take as their first argument.
	 */
	public final static native int new_SkinnedController();

	public final static native void delete_SkinnedController(int jarg1);

	public final static native void SkinnedController_initiate(int jarg1, int jarg2);

	public final static native void SkinnedController_animator(int jarg1, float jarg2, int jarg3);
}
