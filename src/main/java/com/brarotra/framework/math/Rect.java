/*
 * Axis-aligned rectangle stored as left, top, width and height, with containment tests and center
 * getters.
 */
package com.brarotra.framework.math;

public class Rect
{
	public float left;
	public float top;
	public float width;
	public float height;
	
	public Rect()
	{
		
	}
	
	public Rect(float left, float top, float width, float height)
	{
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}
	
	public boolean isInside(float x, float y)
	{
		// Edges count as inside.
		return left <= x && x <= left + width
			&& top <= y && y <= top + height;
	}
	
	public boolean isInside(float x, float y, float radius)
	{
		// True only when one of the four corners lies within radius of (x, y). A circle that
		// crosses an edge between corners, or lies fully inside, is not detected.
		return MathUtils.length(x - left, y - top) <= radius
				|| MathUtils.length(x - left, y - top - height) <= radius
				|| MathUtils.length(x - left - width, y - top) <= radius
				|| MathUtils.length(x - left - width, y - top - height) <= radius;
	}
	
	public float getX()
	{
		// getX and getY return the rectangle's center.
		return left + 0.5f * width;
	}
	
	public float getY()
	{
		return top + 0.5f * height;
	}
}
