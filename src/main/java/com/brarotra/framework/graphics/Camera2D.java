/*
 * Orthographic camera whose position is the world point shown at the screen center and whose zoom
 * is world units per screen pixel, so zoom 2 shows twice the area. Position setters route through
 * setCamera, which reloads the modelview translation. When bound tracking is on, setCamera also
 * caches the visible world rectangle that the isInScreen checks read. Zoom changes rebuild the
 * projection in setGluOrtho2D.
 */
package com.brarotra.framework.graphics;

import android.opengl.GLU;

import com.brarotra.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class Camera2D extends Camera
{
    private float leftBound, rightBound;
	private float topBound, bottomBound;
	private float cameraX, cameraY;
	private float zoom = 1;
	private boolean updateBounds;
	/**
	 * False until the first restoreCamera, which centers the camera so that world coordinates
	 * equal screen coordinates at zoom 1.
	 */
	private boolean isRestored;
	
	@Override
	public void restoreCamera()
	{
		setGluOrtho2D();
		// Later restores keep the current position and only reapply its translation.
		if (!isRestored)
		{
			setCamera(screenWidth/2, screenHeight/2);
			isRestored = true;
		}
		else
			translateCamera();
	}

	public void setCamera(float x, float y)
	{
        cameraX = x;
        cameraY = y;
        translateCamera();
        // Bounds are recomputed only here and in setUpdateBounds; a zoom change alone leaves them
        // as they were until the next camera move.
        if (updateBounds)
        {
            leftBound = screenToWorldX(0);
            rightBound = screenToWorldX(screenWidth);
            topBound = screenToWorldY(0);
            bottomBound = screenToWorldY(screenHeight);
        }
	}

    public float getCameraTop()
    {
        return topBound;
    }

    /**
     * Places the camera so the top edge of the view sits at the given world y; at zoom 1 with
     * screen height 480, top 0 gives camera y 240.
     */
    public void setCameraTop(float top)
    {
        setCamera(cameraX, 0.5f * getScreenViewHeight() + top);
    }

    public float getCameraBottom()
    {
        return bottomBound;
    }

    public void setCameraBottom(float bottom)
    {
        setCamera(cameraX, bottom - 0.5f * getScreenViewHeight());
    }

    public void setCameraX(float x)
    {
        setCamera(x, cameraY);
    }

	public float getCameraX()
	{
		return cameraX;
	}

    public void setCameraY(float y)
    {
        setCamera(cameraX, y);
    }

	public float getCameraY()
	{
		return cameraY;
	}

    public void moveCamera(float offsetX, float offsetY)
    {
        setCamera(cameraX + offsetX, cameraY + offsetY);
    }

	/**
	 * Replaces the given screen point A with A - (A - center) * zoom, the camera position at which
	 * screen point A maps to world point A.
	 */
	public void getMappedCamera(Vector2 anchorAndCamera)
	{
        anchorAndCamera.set(
                anchorAndCamera.X - (anchorAndCamera.X - screenWidth * 0.5f) * zoom,
                anchorAndCamera.Y - (anchorAndCamera.Y - screenHeight * 0.5f) * zoom);
	}

	/**
	 * Solves camera = A * (1 - zoom) + center * zoom for A, giving the point that getMappedCamera
	 * would map to the current camera.
	 */
	public void getZoomAnchor(Vector2 anchorOut)
	{
		anchorOut.X = (cameraX - screenWidth * 0.5f * zoom) / (1 - zoom);
		anchorOut.Y = (cameraY - screenHeight * 0.5f * zoom) / (1 - zoom);
	}

	/**
	 * The guard is a lower limit when zoomOffset is negative and an upper limit otherwise. From
	 * zoom 1, an offset of -0.3 with guard 0.8 gives 0.7, which is clamped to 0.8 and returns
	 * true.
	 */
	public boolean zoom(float zoomOffset, float guard)
	{
		float zoom = this.zoom + zoomOffset;

		boolean isGuarded = false;
		if (zoomOffset < 0)
		{
			if (zoom <= guard)
			{
				zoom = guard;
				isGuarded = true;
			}
		}
		else
		{
			if (zoom >= guard)
			{
				zoom = guard;
				isGuarded = true;
			}
		}
		
		setZoom(zoom);
        return isGuarded;
	}

    /**
     * Rebuilds only the projection; the cached bounds stay unchanged.
     */
    public void setZoom(float zoom)
    {
        this.zoom = zoom;
        setGluOrtho2D();
    }

    public float getZoom()
	{
		return zoom;
	}

    @Override
	public void screenToWorld(Vector2 vector2)
    {
        vector2.set(screenToWorldX(vector2.X), screenToWorldY(vector2.Y));
	}
	
	/**
	 * With width 800, zoom 2 and camera x 400, screen x 800 maps to (800 - 400) * 2 + 400 = 1200,
	 * and worldToScreenX maps 1200 back to 800.
	 */
	@Override
	public float screenToWorldX(float screenX)
	{
		return (screenX - 0.5f * screenWidth) * zoom + cameraX;
	}

    @Override
    public float screenToWorldY(float screenY)
    {
        return (screenY - 0.5f * screenHeight) * zoom + cameraY;
    }
	
	@Override
	public float worldToScreenX(float viewX)
	{
        return (viewX - cameraX) / zoom + 0.5f * screenWidth;
	}

    @Override
    public float worldToScreenY(float viewY)
    {
        return (viewY - cameraY) / zoom + 0.5f * screenHeight;
    }

    public float getScreenViewWidth()
    {
        return zoom * screenWidth;
    }

    public float getScreenViewHeight()
    {
        return zoom * screenHeight;
    }

    public void setUpdateBounds(boolean tf)
    {
        updateBounds = tf;
        if (tf)
        {
            leftBound = screenToWorldX(0);
            rightBound = screenToWorldX(screenWidth);
            topBound = screenToWorldY(0);
            bottomBound = screenToWorldY(screenHeight);
        }
    }

    public boolean isUpdateBounds()
    {
        return updateBounds;
    }

    /**
     * Reads the cached bounds, so the result is current only while setUpdateBounds(true) is on;
     * allowance widens the range on both sides.
     */
    public boolean isXInScreen(float x, float allowance)
    {
        return leftBound - allowance < x && x < rightBound + allowance;
    }

    public boolean isYInScreen(float y, float allowance)
    {
        return topBound - allowance < y && y < bottomBound + allowance;
    }

    public boolean isYAboveBottom(float y)
    {
        return y < bottomBound;
    }

    public boolean isYBelowTop(float y)
    {
        return y > topBound;
    }

    public boolean isInScreen(float x, float y, float allowance)
    {
        return leftBound - allowance < x && x < rightBound + allowance &&
                topBound - allowance < y && y < bottomBound + allowance;
    }

	/**
	 * Rectangle overlap test with strict comparisons, so a rectangle that only touches a screen
	 * edge counts as outside.
	 */
	public boolean isInScreen(float left, float top, float right, float bottom)
	{
		return left < rightBound && leftBound < right &&
				top < bottomBound && topBound < bottom;
	}

    /**
     * Moves the fraction followSpeed of the remaining distance on each call: speed 0.1 at 100
     * units away moves 10, and speed 1 snaps to the target.
     */
    public void follow(float targetCameraX, float targetCameraY, float followSpeed)
    {
        cameraX += (targetCameraX - cameraX) * followSpeed;
        cameraY += (targetCameraY - cameraY) * followSpeed;
        setCamera(cameraX, cameraY);
    }

    public void followX(float targetCameraX, float followSpeed)
    {
        cameraX += (targetCameraX - cameraX) * followSpeed;
        setCamera(cameraX, cameraY);
    }

    public void followY(float targetCameraY, float followSpeed)
    {
        cameraY += (targetCameraY - cameraY) * followSpeed;
        setCamera(cameraX, cameraY);
    }

	/**
	 * Passes bottom as +half height and top as -half height, so world y grows downward like screen
	 * y, centered on the origin before the camera translation. Leaves GL in modelview mode.
	 */
	private void setGluOrtho2D()
	{
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		float widthHalf = 0.5f * getScreenViewWidth();
		float heightHalf = 0.5f * getScreenViewHeight();
		GLU.gluOrtho2D(gl, -widthHalf, widthHalf, heightHalf, -heightHalf);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	/**
	 * Loads into whichever matrix mode is current; setGluOrtho2D leaves that as modelview. The
	 * identity reset replaces any earlier modelview transform.
	 */
	private void translateCamera()
	{
		gl.glLoadIdentity();
        gl.glTranslatef(-cameraX, -cameraY, 0);
	}
}
