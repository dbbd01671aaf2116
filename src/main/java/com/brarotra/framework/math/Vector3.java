/*
 * Three public float components, read and written directly; Set replaces all three.
 */
package com.brarotra.framework.math;

/**
 * Mutable 3D vector.
 */
public final class Vector3
{
	public float X, Y, Z;

	//------------------------------------------------------------------------
	public void Set(float x, float y, float z)
	{
		X = x;
		Y = y;
		Z = z;
	}
}
