/*
 * Base for cameras bound to a GL10 context and a screen size. initiate stores these and calls
 * restoreCamera so the subclass can set its matrices, so it must run before any method that
 * touches gl. Subclasses convert between screen and world coordinates.
 */
package com.brarotra.framework.graphics;

import com.brarotra.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

public abstract class Camera
{
	protected int screenWidth;
	protected int screenHeight;
	protected GL10 gl;

    public void initiate(int screenWidth, int screenHeight, GL10 gl)
	{
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.gl = gl;
		restoreCamera();
	}

	public abstract void restoreCamera();
	public abstract void screenToWorld(Vector2 vector2);
    public abstract float screenToWorldX(float screenX);
    public abstract float screenToWorldY(float screenY);
	public abstract float worldToScreenX(float viewX);
	public abstract float worldToScreenY(float viewY);
}
