/*
 * Static float helpers for 2D game math: angle wrapping and conversion, random values, rounding,
 * vector length, dot product and rotation on raw floats, point-to-segment and point-to-line
 * distance, line intersection, point-in-polygon and quickselect. Lines and segments are passed as
 * float[4] arrays laid out as x1, y1, x2, y2. The angle helpers feed one another: angleFromTo
 * wraps with constrain2Pi, and anglesBetween rewraps that result with constrainPi. insideConvex
 * reuses three static scratch arrays, so calls running at the same moment on different threads
 * would overwrite each other's values.
 */
package com.brarotra.framework.math;

import java.math.BigDecimal;

public final class MathUtils
{
	// Basic Constants
	public static final float DEG_TO_RAD = 0.017453292f;
	public static final float RAD_TO_DEG = 57.295776f;
	public final static float PI = 3.1415927f;
	public final static float PIOver2 = 1.5707964f;
	public final static float PIOver3 = 1.0471975f;
	public final static float PIOver4 = 0.7853982f;
    public final static float PIOver5 = 0.62831855f;
	public final static float PIOver6 = 0.5235989f;
	public final static float PIOver8 = 0.3926991f;
    public final static float PIOver1d5 = 2.0943952f;
    public final static float PIOver2d5 = 1.2566371f;
    public final static float PIOver1d25 = 2.5132742f;
	public final static float TwoPI = 6.2831855f;
	public final static float ThreePI = 9.424778f;

	//------------------------------------------------------------------------
	static public float radToDeg(float radian)
	{
		return RAD_TO_DEG * radian;
	}
	
	//------------------------------------------------------------------------
	static public float degToRad(float degree)
	{
		return DEG_TO_RAD * degree;
	}
	
	//------------------------------------------------------------------------
	static public float constranDegree360(float degree)
	{
		// Wraps into [0, 360) by whole turns, so 725 becomes 5 and -30 becomes 330. Each loop pass
		// removes one turn, so large inputs cost more passes.
		while (degree >= 360)
		{
			degree -= 360;
		}
		
		while (degree < 0)
		{
			degree += 360;
		}
		
		return degree;
	}
	
	//------------------------------------------------------------------------
	static public float constrainDegree180(float input)
	{
		// Wraps into [-180, 180), so 190 becomes -170 and 180 itself becomes -180.
		while (input < -180)
		{
			input += 360;
		}
		
		while (input >= 180)
		{
			input -= 360;
		}	
		
		return input;
	}
	
	//------------------------------------------------------------------------
	static public float constrainPi(float input)
	{
		// Same wrapping as constrainDegree180, but in radians: the result lies in [-PI, PI).
		while (input < -PI)
		{
			input += TwoPI;
		}
		
		while (input >= PI)
		{
			input -= TwoPI;
		}	
		
		return input;
	}
	
	//------------------------------------------------------------------------
	static public float constrain2Pi(float input)
	{
		// Result lies in [0, TwoPI). An input of exactly TwoPI maps to 0.
		while (input < 0)
		{
			input += TwoPI;
		}
		
		while (input >= TwoPI)
		{
			input -= TwoPI;
		}	
		
		return input;
	}
	//------------------------------------------------------------------------
	static public float constrainAbs(float input, float absConstrain)
	{
		// Clamps the magnitude but keeps the sign: (7, 5) gives 5, (-7, 5) gives -5, and (3, 5)
		// gives 3 unchanged.
		if (Math.abs(input) > absConstrain)
		{
			if (input > 0)
			{
				input = absConstrain;
			}
			else
			{
				input = -absConstrain;
			}
		}
		
		return input;
	}
	
	//------------------------------------------------------------------------
	static public float angleConvert(float rotation, float screenRateFrom, float screenRateTo)
	{
		// Rotates the unit x vector by rotation, scales its X by screenRateTo / screenRateFrom,
		// and returns the new direction's angle in [0, 2PI). Rotation PI/4 with rates 1 to 2 gives
		// (1.414, 0.707), which is about 0.464 rad.
		Vector2 temp = new Vector2(1, 0);
		temp.RotateVector(rotation);
		temp.X = temp.X * screenRateTo / screenRateFrom;
		return angleFromTo(1, 0, temp.X, temp.Y);
	}
	
	//------------------------------------------------------------------------
	static public float random(float from, float to)
	{
		// Result lies in [from, to), since Math.random is below 1.
		return (float)Math.random() * (to - from) + from;
	}
	
	//------------------------------------------------------------------------
	static public float random(float max)
	{
		return (float)Math.random() * max;
	}
	
    //------------------------------------------------------------------------
    static public int randomInt(int from, int to)
    {
        // Result lies in [from, to) when to > from, because the cast truncates the scaled
        // fraction. randomInt(3, 7) yields 3, 4, 5 or 6.
        return ((int)(Math.random() * (to - from))) + from;
    }
    
    //------------------------------------------------------------------------
    static public int randomInt(int max)
    {
        return randomInt(0, max);
    }
    
    //------------------------------------------------------------------------
    static public boolean randomBoolean()
    {
        return Math.random() >= 0.5;
    }
    
    //------------------------------------------------------------------------
    static public boolean randomBoolean(int probability)
    {
        // Gives true with chance 1/probability when probability >= 1, so 4 gives 25%. A
        // probability of 1 or less always gives true.
        return (float)Math.random() * probability < 1;
    }
    
    //------------------------------------------------------------------------
    static public int randomAbs(int max, int min)
    {
        // Returns a value whose magnitude lies in [min, max) with random sign; max 5, min 2 gives
        // a value in -4..-2 or 2..4.
        int range = max - min;
        // The 2 * range outcomes split evenly, range of them below zero and range at or above it,
        // so each sign is equally likely.
        int random = randomInt(2 * range) - range;
        if (random >= 0)
            random += min;
        else
            random -= min - 1;
        return random;
    }
    
	//------------------------------------------------------------------------
	public static float toRoundHalfUp(float originFloat, int scale)
	{
		// BigDecimal is built from the float's decimal form, so a decimal half rounds up even when
		// it is not exact in binary.
		BigDecimal big = new BigDecimal(Float.toString(originFloat));
		try
		{
			// Example: 2.345 at scale 2 gives 2.35. If the rounding throws, the trace is printed
			// and 0 is returned.
			big = big.setScale(scale, BigDecimal.ROUND_HALF_UP);
			return big.floatValue();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return 0;
	}

    //------------------------------------------------------------------------
    static public float anglesBetween(float xFrom, float yFrom, float xTo, float yTo)
    {
        // Gives the unsigned angle in [0, PI]. From (1,0) to (0,-1): the raw difference -PI/2
        // wraps to 3PI/2, then constrainPi turns it back to -PI/2, and abs gives PI/2.
        return Math.abs(constrainPi(angleFromTo(xFrom, yFrom, xTo, yTo)));
    }
    
	//------------------------------------------------------------------------
	static public float angleFromTo(float xFrom, float yFrom, float xTo, float yTo)
	{
		// Counterclockwise angle from the first direction to the second. Each atan2 lies in [-PI,
		// PI], so the difference lies in [-2PI, 2PI] and needs at most one wrap step.
		return constrain2Pi((float)( Math.atan2(yTo, xTo) - Math.atan2(yFrom, xFrom)));
	}
	
	//------------------------------------------------------------------------
	static public float length(float x, float y)
	{
		return (float)Math.sqrt(x * x + y * y);
	}
	
	//------------------------------------------------------------------------
	static public float length(Vector2 vector1, Vector2 vector2)
	{
		float x = vector1.X - vector2.X;
		float y = vector1.Y - vector2.Y;
		return (float)Math.sqrt(x * x + y * y);
	}
	
    //------------------------------------------------------------------------
    static public float lengthSquare(float x, float y)
    {
        // Skips the square root, for callers that only compare distances or need the squared
        // length.
        return x * x + y * y;
    }
    
	//------------------------------------------------------------------------
	static public float lengthSquare(Vector2 vector1, Vector2 vector2)
	{
		float x = vector1.X - vector2.X;
		float y = vector1.Y - vector2.Y;
		return x * x + y * y;
	}
	
	//------------------------------------------------------------------------
	public static void swap(double[] a, int i, int j)
	{
		final double t=a[i];
		a[i]=a[j];
		a[j]=t;
	}
	//------------------------------------------------------------------------
	// Quickselect: partially reorders the array and returns its nth smallest element
	//------------------------------------------------------------------------
	static public double nth_element(double[] a, int n_elements, int nth)
	{
		// Only the first n_elements entries are searched, and they are reordered in place. The
		// asserts run only when JVM assertions are enabled. With {5,1,4,2,3} and nth 2 the result
		// is 3.
		int l = 0;
		int m = n_elements - 1;

		assert a != null;
		assert m >= 0;
		assert nth >= 0;
		assert nth <= m;

		while (m > l + 1)
		{
			int i, j;
			double k;

			i = (l + m) >> 1;
			// Median of three: the middle element is moved to l+1, then a[l], a[l+1] and a[m] are
			// sorted. That leaves a[l] <= pivot <= a[m], and those two act as sentinels that stop
			// the inner scans inside the range.
			swap(a, i, l + 1);
			if (a[l] > a[m])
				swap(a, l, m);
			if (a[l + 1] > a[m])
				swap(a, l + 1, m);
			if (a[l] > a[l + 1])
				swap(a, l, l + 1);
			i = l + 1;
			j = m;
			k = a[l + 1];
			for (;;)
			{
				while (a[++i] < k);
				while (a[--j] > k);
				// Once the scans cross, everything left of j is <= k and everything right of i is
				// >= k.
				if (j < i)
					break;
				swap(a, i, j);
			}

			// Puts the pivot at its final sorted index j. The search then keeps only the side that
			// still holds nth, and stops when j == nth leaves an empty or one-element window.
			a[l + 1] = a[j];
			a[j] = k;
			if (j >= nth)
				m = j - 1;
			if (j <= nth)
				l = i;
		}

		// A two-element window is left by the loop and is ordered here directly.
		if (m == l + 1 && a[m] < a[l])
			swap(a, l, m);
		return a[nth];
	}

	//------------------------------------------------------------------------
	static public float dot(float x1, float y1, float x2, float y2)
	{
		return (x1 * x2 + y1 * y2);
	}
	
	//------------------------------------------------------------------------
	static public void normalize(float[] input)
	{
		float x = input[0];
		float y = input[1];
		// There is no length guard here, unlike Vector2.normalize, so a zero vector produces NaN
		// components.
		float invScalar = (float)(1.0 / Math.sqrt((x * x + y * y)));
		input[0] *= invScalar;
		input[1] *= invScalar;
	}
	
	//------------------------------------------------------------------------
	static public void RotateVector(float[] input, float rotation)
	{
		// Counterclockwise rotation by rotation radians: x' = x cos - y sin and y' = x sin + y
		// cos.
		float M11 = (float)Math.cos(rotation);
		float M12 = (float)Math.sin(rotation);
		float M21 = (float)-Math.sin(rotation);
		float M22 = (float)Math.cos(rotation);

		float x = input[0] * M11 + input[1] * M21;
		float y = input[0] * M12 + input[1] * M22;
		input[0] = x;
		input[1] = y;
	}
	
	
	//------------------------------------------------------------------------
	static public float DistanceBetweenPointSegment(float x1, float y1,
			float x2, float y2, float x3, float y3, Vector2 result)
	{
		float d1 = x2 - x1;
		float d2 = y2 - y1;

		float t1 = x3 - x1;
		float t2 = y3 - y1;

		float dot = dot(d1, d2, t1, t2);
		float distance = 0;
		// The projection parameter is negative, so the closest point lies before the first
		// endpoint and is (x1, y1). The result vector is optional and is written only when
		// non-null.
		if (dot < 0)
		{
			if (result != null)
				result.set(x1, y1);

			distance = length(x3 - x1, y3 - y1);
		}
		else
		{
			float dl = lengthSquare(d1, d2);
			// Projection lies at or past the second endpoint (or the segment is a single point), so
			// the nearest point is (x2, y2).
			if (dot >= dl)
			{
				if (result != null)
					result.set(x2, y2);

				distance = length(x3 - x2, y3 - y2);
			}
			else
			{
				// dot becomes t in (0, 1). Example: segment (0,0)-(4,0) and point (1,3) give dot
				// 4, dl 16 and t 0.25, so the foot is (1,0) and the distance is 3.
				dot /= dl;
				float px = x1 + dot * d1;
				float py = y1 + dot * d2;
				if (result != null)
					result.set(px, py);

				distance = length(x3 - px, y3 - py);
			}
		}
		return distance;
	}

	// ------------------------------------------------------------------------
	static public boolean PointSegmentProjection(float x1, float y1,
			float x2, float y2, float x3, float y3, Vector2 result)
	{
		float d1 = x2 - x1;
		float d2 = y2 - y1;

		float t1 = x3 - x1;
		float t2 = y3 - y1;

		float dot = dot(d1, d2, t1, t2);
		// Returns true only when the foot falls within the segment. The endpoint clamps still
		// write result, but return false.
		if (dot < 0)
		{
			if (result != null)
				result.set(x1, y1);

			return false;
		}
		else
		{
			float dl = lengthSquare(d1, d2);
			// The comparison is strict, so a foot exactly at (x2, y2) counts as on the segment.
			if (dot > dl)
			{
				if (result != null)
					result.set(x2, y2);

				return false;
			}
			else
			{
				dot /= dl;
				float px = x1 + dot * d1;
				float py = y1 + dot * d2;
				if (result != null)
					result.set(px, py);

				return true;
			}
		}
	}

	//------------------------------------------------------------------------
	static public float DistanceBetweenPointLine(float x1, float y1,
			float x2, float y2, float x3, float y3)
	{
		// Measures to the infinite line through both points, with no clamping, so t may fall
		// outside [0, 1].
		float d1 = x2 - x1;
		float d2 = y2 - y1;
		
		float t1 = x3 - x1;
		float t2 = y3 - y1;

		float dot = dot(d1, d2, t1, t2);
		
		float dl = lengthSquare(d1, d2);
		dot = dot /	dl;
		float px = x1 + dot * d1;
		float py = y1 + dot * d2;

		return length(x3 - px, y3 - py);
	}
	
	//------------------------------------------------------------------------
	static public void PointLineProjection(float x1, float y1,
			float x2, float y2, float x3, float y3, Vector2 result)
	{
		float d1 = x2 - x1;
		float d2 = y2 - y1;
		
		float t1 = x3 - x1;
		float t2 = y3 - y1;

		float dot = dot(d1, d2, t1, t2);
		
		float dl = lengthSquare(d1, d2);
		dot = dot /	dl;
		result.X = x1 + dot * d1;
		result.Y = y1 + dot * d2;
	}
	
	//------------------------------------------------------------------------
	/// Special for intersect test
	static public boolean testRange(float lineStart, float lineEnd, float testPoint)
	{
		// The product is non-negative when testPoint lies between the two ends in either order.
		// The -0.1 slack is in squared units: with 0..10, the point 10.005 passes (product -0.05)
		// but 10.01 fails (product -0.1001).
		return (testPoint - lineStart) * (lineEnd - testPoint) >= -0.1f;
	}
	
	//------------------------------------------------------------------------
	/// Special for intersect test
	static public boolean testRange(Vector2 lineStart, Vector2 lineEnd, Vector2 testPoint)
	{
		return testRange(lineStart.X, lineEnd.X, testPoint.X)
			&& testRange(lineStart.Y, lineEnd.Y, testPoint.Y);
	}

	//------------------------------------------------------------------------
	static private float[] intersect = new float[2];
	/**
	 * Scratch buffers reused by insideConvex so it allocates nothing per call. Their contents
	 * change on every call.
	 */
	static private  float[] line = new float[4];
	static private float[] segment = new float[4];
	public static boolean intersectOfLineSegment(float[] line, float[] segment, float[] result)
	{
		if (!intersectOfLines(line, segment, result))
		{
			return false;
		}

		// Accepts the line-crossing only when it lies within the coordinate ranges of the first
		// array's endpoints.
		return testRange(line[0], line[2], result[0])
			&& testRange(line[1], line[3], result[1]);
	}
	
	//------------------------------------------------------------------------
	static public boolean intersectOfSegments(float[] line, float[] segment, float[] result)
	{
		if (!intersectOfLines(line, segment, result))
			return false;


		// Both endpoint ranges must contain the crossing, which makes this a true segment-segment
		// test up to testRange's slack.
		return testRange(line[0], line[2], result[0])
			&& testRange(line[1], line[3], result[1])
			&& testRange(segment[0], segment[2], result[0])
			&& testRange(segment[1], segment[3], result[1]);
	}

	//------------------------------------------------------------------------
	static public boolean insideConvex(float[] points, float x, float y)
	{
		int count = 0;
		// Casts a horizontal ray from (x, y) toward +x over 10000 units. An odd count of edge
		// crossings means the point is inside.
		line[0] = x;
		line[1] = y;
		line[2] = 10000 + line[0];
		line[3] = y;
		// points holds interleaved x, y pairs, and edges join only consecutive pairs, so no edge
		// from the last point back to the first is formed.
		for (int i = 0; i < points.length / 2 - 1; i++)
		{
			segment[0] = points[i * 2];
			segment[1] = points[i * 2 + 1];
			segment[2] = points[i * 2 + 2];
			segment[3] = points[i * 2 + 3];
			if (intersectOfSegments(segment, line, intersect))
			{
				++count;
			}
		}
		return count % 2 == 1;
	}

	//------------------------------------------------------------------------
	static public boolean intersectOfLines(float[] line1, float[] line2, float[] result)
	{
		// ua_t is the cross product of the two directions, and ua_b measures where line2 meets
		// line1. For (0,0)-(2,2) and (0,2)-(2,0): ua_t = -8 and ua_b = -4, so ua = 0.5 and the
		// result is (1,1).
		double ua_t = (line2[3] - line2[1]) * (line1[2] - line1[0])
				- (line2[2] - line2[0]) * (line1[3] - line1[1]);

		double ua_b = (line2[2] - line2[0]) * (line1[1] - line2[1])
				- (line2[3] - line2[1]) * (line1[0] - line2[0]);

		// Near-parallel or collinear lines are rejected, and result is left untouched.
		if (Math.abs(ua_t) < 0.0001f)
		{
			return false;
		}

		{
			double ua = ua_b / ua_t;

			result[0] = (float)(line1[0] + ua * (line1[2] - line1[0]));
			result[1] = (float)(line1[1] + ua * (line1[3] - line1[1]));
		}

		return true;
	}
	
	//------------------------------------------------------------------------
	static public float reflectAngle(float angle, float collisionAngle)
	{
		// Mirrors the heading about collisionAngle and turns it back by PI, then wraps. Angle PI/4
		// against collision angle 0 gives 3PI/4.
		return constrain2Pi(2 * collisionAngle - angle + PI);
	}
	
	//------------------------------------------------------------------------
	static public int largestCommonDivisor(int num1, int num2)
	{
		int bigger, smaller;
		if (num1 > num2)
		{
			bigger = num1;
			smaller = num2;
		}
		else
		{
			bigger = num2;
			smaller = num1;
		}
		
		// Euclid's algorithm. Starting from 18 and 12: 18 % 12 = 6, then 12 % 6 = 0, so the result
		// is 6. A zero as the smaller argument throws ArithmeticException on the first modulo.
		while (bigger % smaller != 0)
		{
			int temp = smaller;
			smaller = bigger % smaller;
			bigger = temp;
		}
		
		return smaller;
	}
}
