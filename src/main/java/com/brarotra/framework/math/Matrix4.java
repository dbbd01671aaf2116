/*
 * Static builders reset a caller-given result to identity before writing their own entries, so any
 * matrix can be reused without clearing it first, and Multiply chains the results.
 */
package com.brarotra.framework.math;

/**
 * 4x4 matrix for row vectors: a point is transformed as v * M, translation sits in M30, M31, M32,
 * and Multiply(a, b) applies a first, then b.
 */
public final class Matrix4
{
	public float M00, M01, M02, M03;
	public float M10, M11, M12, M13;
	public float M20, M21, M22, M23;
	public float M30, M31, M32, M33;

	//------------------------------------------------------------------------
	public static Matrix4 createIndentity()
	{
		// A new matrix has every field zero, so without setIdentity this would be the zero matrix.
		Matrix4 result = new Matrix4();
		setIdentity(result);
		return result;
	}

	//------------------------------------------------------------------------
	public static Matrix4 CreateScale(float x, float y, float z, Matrix4 result)
	{
		setIdentity(result);
		result.M00 = x;
		result.M11 = y;
		result.M22 = z;
		return result;
	}

	//------------------------------------------------------------------------
	public static Matrix4 CreateRotationZ(float radians, Matrix4 result)
	{
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		setIdentity(result);
		// Under v * M, x' = x cos - y sin and y' = x sin + y cos; at pi/2 the point (1, 0) goes to
		// (0, 1).
		result.M00 = cos;
		result.M01 = sin;
		result.M10 = -sin;
		result.M11 = cos;
		return result;
	}

	//------------------------------------------------------------------------
	public static Matrix4 CreateTranslation(float x, float y, float z, Matrix4 result)
	{
		setIdentity(result);
		// A point with w = 1 picks up this bottom row, so v * M adds (x, y, z) to it.
		result.M30 = x;
		result.M31 = y;
		result.M32 = z;
		return result;
	}

	//------------------------------------------------------------------------
	/**
	 * The product is computed in full before it is written, so result may be a or b.
	 */
	public static Matrix4 Multiply(Matrix4 a, Matrix4 b, Matrix4 result)
	{
		// Java zero-fills the array, so each entry can be summed with += without resetting.
		float[] m = new float[16];
		float[] x = a.toArray();
		float[] y = b.toArray();
		// Entry (row, col) sums a's row times b's column; translation(5, 0, 0) times scale(2, 1,
		// 1) gives M30 = 5 * 2 = 10, so a point is moved, then scaled.
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++)
				for (int k = 0; k < 4; k++)
					m[row * 4 + col] += x[row * 4 + k] * y[k * 4 + col];
		result.M00 = m[0]; result.M01 = m[1]; result.M02 = m[2]; result.M03 = m[3];
		result.M10 = m[4]; result.M11 = m[5]; result.M12 = m[6]; result.M13 = m[7];
		result.M20 = m[8]; result.M21 = m[9]; result.M22 = m[10]; result.M23 = m[11];
		result.M30 = m[12]; result.M31 = m[13]; result.M32 = m[14]; result.M33 = m[15];
		return result;
	}

	//------------------------------------------------------------------------
	private float[] toArray()
	{
		// Row-major, so field Mrc sits at index r * 4 + c, the way Multiply indexes it.
		return new float[] { M00, M01, M02, M03, M10, M11, M12, M13, M20, M21, M22, M23, M30, M31, M32, M33 };
	}

	//------------------------------------------------------------------------
	private static void setIdentity(Matrix4 result)
	{
		result.M01 = result.M02 = result.M03 = 0;
		result.M10 = result.M12 = result.M13 = 0;
		result.M20 = result.M21 = result.M23 = 0;
		result.M30 = result.M31 = result.M32 = 0;
		result.M00 = result.M11 = result.M22 = result.M33 = 1;
	}
}
