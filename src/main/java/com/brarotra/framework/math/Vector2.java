/*
 * Mutable 2D float vector used by MathUtils for rotation and projection results. Instance methods
 * change this vector in place, and some return it for chaining. Static methods either allocate a
 * new Vector2 or write into a caller-given out or result vector. getAngle relies on
 * MathUtils.angleFromTo, so angles are counterclockwise from +x in [0, 2PI). Text form is "x,y",
 * written by toString and read by set(String) and create.
 */
package com.brarotra.framework.math;

public final class Vector2
{
	public float X, Y;

	//------------------------------------------------------------------------
	public Vector2()
	{
	}

	//------------------------------------------------------------------------
	public Vector2(float x, float y)
	{
		this.X = x;
		this.Y = y;
	}

	//------------------------------------------------------------------------
	public Vector2(Vector2 other)
	{
		X = other.X;
		Y = other.Y;
	}

	//------------------------------------------------------------------------
	public void set(float x, float y)
	{
		this.X = x;
		this.Y = y;
	}

	//------------------------------------------------------------------------
	public void set(Vector2 other)
	{
		X = other.X;
		Y = other.Y;
	}

	//------------------------------------------------------------------------
	public boolean isZero()
	{
		return X == 0 && Y == 0;
	}

	//------------------------------------------------------------------------
	public void setZero()
	{
		Y = 0;
		X = 0;
	}

	//------------------------------------------------------------------------
	public void add(Vector2 other)
	{
		X += other.X;
		Y += other.Y;
	}

	//------------------------------------------------------------------------
	public void add(float x, float y)
	{
		X += x;
		Y += y;
	}

	//------------------------------------------------------------------------
	public void substract(Vector2 other)
	{
		X -= other.X;
		Y -= other.Y;
	}

	//------------------------------------------------------------------------
	public void substract(float x, float y)
	{
		X -= x;
		Y -= y;
	}

	//------------------------------------------------------------------------
	public Vector2 multiply(float scalar)
	{
		X = X * scalar;
		Y = Y * scalar;
		// Returns this vector itself, so a call changes it in place and can be chained.
		return this;
	}

	//------------------------------------------------------------------------
	public float getLength()
	{
		return (float) Math.sqrt((X * X + Y * Y));
	}

	//------------------------------------------------------------------------
	public float getAngle()
	{
		return MathUtils.angleFromTo(1, 0, X, Y);
	}

	//------------------------------------------------------------------------
	public float getAngleInDegree()
	{
		return MathUtils.radToDeg(getAngle());
	}

	//------------------------------------------------------------------------
	public float dot(Vector2 other)
	{
		return (X * other.X + Y * other.Y);
	}

	//------------------------------------------------------------------------
	public float normalize()
	{
		// A length at or below 0.0001 leaves the components unchanged, so a zero vector stays zero
		// instead of turning into NaN.
		float s = getLength();
		if (s > 0.0001f)
		{
			float invScalar = 1 / s;
			this.X *= invScalar;
			this.Y *= invScalar;
		}
		// Returns the length before normalizing, so one call gives both the direction and the old
		// magnitude.
		return s;
	}

	//------------------------------------------------------------------------
	public void revert()
	{
		X = -X;
		Y = -Y;
	}

	//------------------------------------------------------------------------
	public void RotateVector(float rotation)
	{
		// Rotates counterclockwise by rotation radians. Rotating (1,0) by PI/2 gives about (0,1).
		RotateVector((float) Math.cos(rotation), (float) Math.sin(rotation));
	}

	//------------------------------------------------------------------------
	public static void RotateVector(Vector2 vector1, Vector2 result,
			float rotation)
	{
		// The copy happens first, so vector1 and result may be the same object.
		result.set(vector1);
		result.RotateVector(rotation);
	}

	//------------------------------------------------------------------------
	public void RotateVector(float cos, float sin)
	{
		float M11 = cos;
		float M12 = sin;
		float M21 = -sin;
		float M22 = cos;

		// x' = x cos - y sin and y' = x sin + y cos. Both are computed from the old values before
		// either field is written.
		float x = X * M11 + Y * M21;
		float y = X * M12 + Y * M22;
		X = x;
		Y = y;
	}

	//------------------------------------------------------------------------
	public static void RotateVector(Vector2 vector1, Vector2 result, float cos, float sin)
	{
		// Copying before the products are read lets vector1 and result be the same object.
		result.set(vector1);
		float M11 = cos;
		float M12 = sin;
		float M21 = -sin;
		float M22 = cos;

		float x = result.X * M11 + result.Y * M21;
		float y = result.X * M12 + result.Y * M22;
		result.X = x;
		result.Y = y;
	}

	//------------------------------------------------------------------------
	public String toString()
	{
		return X + "," + Y;
	}

	//------------------------------------------------------------------------
	public void set(String info)
	{
		// A string with no comma throws, because substring gets -1. Unlike Point2.set, there is no
		// null check.
		int seg = info.indexOf(',');
		X = Float.parseFloat(info.substring(0, seg));
		Y = Float.parseFloat(info.substring(seg + 1, info.length()));
	}

	//------------------------------------------------------------------------
	public static Vector2 create(String info)
	{
		Vector2 v = new Vector2();
		v.set(info);
		return v;
	}
	
	//------------------------------------------------------------------------
    public static Vector2 getCenter(Vector2 v1, Vector2 v2)
    {
        return new Vector2((v1.X + v2.X) * 0.5f, (v1.Y + v2.Y) * 0.5f);
    }
    
	//------------------------------------------------------------------------
    public static void getCenter(Vector2 v1, Vector2 v2, Vector2 out)
    {
        out.set((v1.X + v2.X) * 0.5f, (v1.Y + v2.Y) * 0.5f);
    }
    
    //------------------------------------------------------------------------
    public static Vector2 add(Vector2 v1, Vector2 v2)
    {
        return new Vector2(v1.X + v2.X, v1.Y + v2.Y);
    }
    
    //------------------------------------------------------------------------
    public static Vector2 substract(Vector2 v1, Vector2 v2)
    {
        return new Vector2(v1.X - v2.X, v1.Y - v2.Y);
    }
    
    //------------------------------------------------------------------------
    public static Vector2 multiply(Vector2 v1, float factor)
    {
        Vector2 result = new Vector2();
        result.set(v1);
        result.multiply(factor);
        return result;
    }
    
    //------------------------------------------------------------------------
    public static float[] Transform( float[] value, Matrix4 transform, int offset, int count) 
    {
        // Changes value in place and returns it. offset counts floats, and count counts (x, y)
        // pairs. Each point uses M00, M10 and M30 for x and M01, M11 and M31 for y, so M30 and M31
        // add the translation and no z term enters.
        for ( int i = 0; i < count; i++) 
        {
            float x = value[i * 2 + offset];
            float y = value[i * 2 + offset + 1];
            value[i * 2 + offset] = x * transform.M00 + y * transform.M10 + transform.M30;
            value[i * 2 + offset + 1] = x * transform.M01 + y * transform.M11 + transform.M31;
        }
        return value;
    }
}
