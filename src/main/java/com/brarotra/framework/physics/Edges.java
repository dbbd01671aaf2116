/*
 * Holds a flat x,y array, so the count is half its length.
 */
package com.brarotra.framework.physics;

public class Edges
{
	public float[] vertices;
	
	public int getCount()
	{
		return vertices.length / 2;
	}
}
