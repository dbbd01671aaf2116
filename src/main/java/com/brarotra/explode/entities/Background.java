/*
 * Draws a full-screen background texture that zooms and pans at a reduced rate as the 2D camera
 * moves, then draws the playing UI's lines over it. render recomputes the drawing rectangle each
 * frame and keeps it in fields. renderRelative redraws that saved rectangle shifted by an offset,
 * so it depends on render having run first.
 */
package com.brarotra.explode.entities;

import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.Camera2D;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class Background extends RenderableListenerEntity
{
	private static final float screenWidth = GraphicsManager.screenWidth();
	private static final float screenHeight = GraphicsManager.screenHeight();
	private static final int[] texCoords = GraphicsManager.getInstance().getScreenTexCoordsOES(false);

	private Camera2D camera = (Camera2D) GraphicsManager.getInstance().getCamera();

	private Texture texture;
	private int width;
	private int height;
	private int left;
	private int top;
	
	public Background(Integer textureId)
	{
		this.texture = TextureManager.getInstance().getTexture(textureId.intValue());

		setPosition(GraphicsManager.getInstance().getScreenWidth() * 0.5f, GraphicsManager.getInstance().getScreenHeight() * 0.5f);
		setPriority(Renderable.PRIORITY.LOWEST);
		setVisible(true);
	}
	
	@Override
	public void render(GL10 gl, float elapsedTime) {
		float cameraZoom = camera.getZoom();
		// Blends the camera zoom halfway toward 1, so the background zooms half as much as the
		// scene: a camera zoom of 2 gives 1.5, and 0.5 gives 0.75.
		float zoom = 0.5f * (1 - cameraZoom) + cameraZoom;
		float cameraX = camera.getCameraX();
		float cameraY = camera.getCameraY();

		width = (int)(screenWidth / zoom);
		height = (int)(screenHeight / zoom);
		// Centres the resized rectangle, then shifts it by half the camera's offset from the
		// screen centre divided by zoom. With zoom 1 and the camera 100 pixels right of centre,
		// left is (0 - 100) * 0.5 = -50.
		left = (int)((screenWidth - width - (cameraX - 0.5f * screenWidth) / zoom) * 0.5f);
		top = (int)((screenHeight - height - (cameraY - 0.5f * screenHeight) / zoom) * 0.5f);
		
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1, 1, 1, 1);
		
		texture.bindTexture();
		GraphicsManager.getInstance().drawTexiOES(texCoords, left, top, width, height);
		// The lines are drawn after the texture so they appear on top of the background.
		PlayingUI.getInstance().renderLines(gl, elapsedTime);
	}
	
	/**
	 * Reuses the size and corner saved by the last render call; before any render they are all
	 * zero.
	 */
	public void renderRelative(GL10 gl, int dx, int dy) {
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1, 1, 1, 1);
		
		texture.bindTexture();
		GraphicsManager.getInstance().drawTexiOES(texCoords, left + dx, top + dy, width, height);
	}

	@Override
	public void HandleEvent(AbstractEvent event) {
		
	}

	@Override
	public void update(float elapsedTime) {
		
	}
}
