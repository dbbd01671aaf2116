package com.brarotra.framework.graphics.altas;

/**
 * One sub-image of an atlas: its own id (an R.array id), the atlas image's drawable id and the
 * rectangle in the image's raw pixels.
 */
public class AltasResource
{
    /**
     * The array id this sub-image is known by, and the key AltasTextureManager stores it under.
     */
    private final int subResourceId;
    private final int altasResourceId;
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public AltasResource(int subResourceId, int altasResourceId, int left, int top, int width, int height)
    {
        this.subResourceId = subResourceId;
        this.altasResourceId = altasResourceId;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getSubResourceId()
    {
        return subResourceId;
    }

    public int getAltasResourceId()
    {
        return altasResourceId;
    }

    public int getLeft()
    {
        return left;
    }

    public int getTop()
    {
        return top;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Height over width: a 64 by 32 sub-image gives 0.5. A zero width gives infinity, or NaN when
     * the height is also 0.
     */
    public float getHeightWidthRate()
    {
        return height / (float) width;
    }
}
