package com.brarotra.framework.graphics;

/**
 * Parallax of a tile layer from the Camera2D: the layer scrolls and zooms at a rate of the
 * camera's (0 stays fixed on screen, 1 moves with the world). update() reads the camera; the
 * deltas and the scale then go on top of the layer's own left-top and tile size. The zoom pivots
 * on the layer's origin, so it is exact for a layer laid out from (0, 0).
 */
public class LayerMovement
{
    private final float rate;
    private float xDelta;
    private float yDelta;
    private float scale = 1;

    public LayerMovement(float rate)
    {
        this.rate = rate;
    }

    public void update()
    {
        // The cast requires the current camera to be a Camera2D.
        Camera2D camera = (Camera2D) GraphicsManager.getInstance().getCamera();
        float centerX = 0.5f * GraphicsManager.screenWidth();
        float centerY = 0.5f * GraphicsManager.screenHeight();

        // Damps the zoom toward 1 as Background does: rate 0.5 turns a zoom of 2 into 1.5.
        float layerZoom = 1 + rate * (camera.getZoom() - 1);
        // Zoom 2 at rate 0.5 gives a layer zoom of 1.5 and a scale of 2 / 1.5, about 1.33.
        scale = camera.getZoom() / layerZoom;
        // The layer's view centre trails the screen centre by the rate of the camera's offset.
        xDelta = camera.getCameraX() - scale * (centerX + rate * (camera.getCameraX() - centerX));
        yDelta = camera.getCameraY() - scale * (centerY + rate * (camera.getCameraY() - centerY));
    }

    public float getXDelta()
    {
        return xDelta;
    }

    public float getYDelta()
    {
        return yDelta;
    }

    public float getScale()
    {
        return scale;
    }
}
