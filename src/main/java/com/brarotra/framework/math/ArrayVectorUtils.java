package com.brarotra.framework.math;

import java.util.ArrayList;

/**
 * Helpers for polygons packed as x,y pairs in a float array.
 */
public final class ArrayVectorUtils
{
	//------------------------------------------------------------------------
	/**
	 * Cuts the closed polygon of count points by the infinite line through (line[0], line[1]) and
	 * (line[2], line[3]). Each piece goes into its group as x,y pairs, the first point not
	 * repeated; a point on the line goes into both. Returns false, with both groups empty, when the
	 * line does not pass through the polygon.
	 */
	public static boolean cut(float[] points, int count, float[] line, ArrayList<Float> group1, ArrayList<Float> group2)
	{
		group1.clear();
		group2.clear();
		float[] edge = new float[4];
		float[] intersect = new float[2];
		boolean hasSide1 = false;
		boolean hasSide2 = false;
		for (int i = 0; i < count; i++)
		{
			// Wraps to point 0, so the closing edge from the last point back to the first is
			// tested too.
			int next = (i + 1) % count;
			float side = side(line, points[i * 2], points[i * 2 + 1]);
			float nextSide = side(line, points[next * 2], points[next * 2 + 1]);
			if (side >= 0)
				add(group1, points[i * 2], points[i * 2 + 1]);
			if (side <= 0)
				add(group2, points[i * 2], points[i * 2 + 1]);
			// Points on the line count for neither side, so a line that only touches a vertex or
			// an edge gives no cut.
			hasSide1 |= side > 0;
			hasSide2 |= side < 0;
			
			// The edge crosses the line: the crossing point ends one piece's run and starts the other's.
			if (side * nextSide < 0)
			{
				edge[0] = points[i * 2];
				edge[1] = points[i * 2 + 1];
				edge[2] = points[next * 2];
				edge[3] = points[next * 2 + 1];
				// Only reached when the sign strictly changes, so the edge is never parallel to
				// the line here.
				MathUtils.intersectOfLines(edge, line, intersect);
				add(group1, intersect[0], intersect[1]);
				add(group2, intersect[0], intersect[1]);
			}
		}
		
		// If all points lie on one side or on the line, there is no cut, and whatever was
		// collected is dropped.
		if (!hasSide1 || !hasSide2)
		{
			group1.clear();
			group2.clear();
			return false;
		}
		return true;
	}

	//------------------------------------------------------------------------
	/**
	 * The average of the first count points.
	 */
	public static Vector2 getCenter(float[] points, int count)
	{
		Vector2 center = new Vector2();
		for (int i = 0; i < count; i++)
		{
			center.X += points[i * 2];
			center.Y += points[i * 2 + 1];
		}
		// With count 0, this is 0 divided by 0, and both coordinates are NaN.
		center.X /= count;
		center.Y /= count;
		return center;
	}

	//------------------------------------------------------------------------
	/**
	 * Moves the first count points in place so that (x, y) becomes the origin.
	 */
	public static void transformTo(float[] points, int count, float x, float y)
	{
		for (int i = 0; i < count; i++)
		{
			points[i * 2] -= x;
			points[i * 2 + 1] -= y;
		}
	}

	//------------------------------------------------------------------------
	private static float side(float[] line, float x, float y)
	{
		// Cross product of the line's direction and the point from its first end: positive on one
		// side, negative on the other, 0 on it. The line (0,0)-(1,0) and the point (0,2) give 2.
		return (line[2] - line[0]) * (y - line[1]) - (line[3] - line[1]) * (x - line[0]);
	}

	//------------------------------------------------------------------------
	private static void add(ArrayList<Float> group, float x, float y)
	{
		group.add(x);
		group.add(y);
	}
}
