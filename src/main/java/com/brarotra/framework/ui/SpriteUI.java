/*
 * UI node that draws an OESSprite at its actual position using integer coordinates, then draws its
 * children over it. The texture is null until one of the initiate methods or setTexture provides
 * it. setSize, setScale and setTexId need it to be present.
 */
package com.brarotra.framework.ui;

import com.brarotra.ndk.graphics.OESSprite;

import javax.microedition.khronos.opengles.GL10;

public class SpriteUI extends AbstractUI
{
    protected OESSprite texture;
    
    public SpriteUI()
    {
    }
   
    /**
     * Each initiate method replaces the texture and lets the sprite size itself; here the height
     * follows the width in proportion. The resulting size is then copied back through setSize,
     * which also passes it to the sprite as whole numbers.
     */
    public void initiateByWidth(int texId, float width)
    {
        texture = new OESSprite();
        texture.setTexId(texId);
        texture.setWidthConstrainProportion(width);
        // The casts truncate toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
        texture.setPosition((int)getActualX(), (int)getActualY());
        setSize(width, texture.getHeight());
    }
    
    public void initiateByHeight(int texId, float height)
    {
        texture = new OESSprite();
        texture.setTexId(texId);
        texture.setHeightConstrainProportion(height);
        texture.setPosition((int)getActualX(), (int)getActualY());
        setSize(texture.getWidth(), height);
    }
    
    public void initiateByPixelRate(int texId, float pixelRate)
    {
        texture = new OESSprite();
        texture.setTexId(texId);
        texture.setSizeByPixelScale(pixelRate);
        texture.setPosition((int)getActualX(), (int)getActualY());
        setSize(texture.getWidth(), texture.getHeight());
    }
    
    public void initiate(int texId, float width, float height)
    {
        texture = new OESSprite();
        texture.setTexId(texId);
        texture.setSize((int)width, (int)height);
        texture.setPosition((int)getActualX(), (int)getActualY());
        setSize(width, height);
    }
    
    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        if (texture != null)
            texture.drawOES();
        renderChildren(gl, elapsedTime);
    }
    
    @Override
    public void updateActualPosition(float parentActualX, float parentActualY)
    {
        super.updateActualPosition(parentActualX, parentActualY);
        if (texture != null)
            texture.setPosition((int)actualX, (int)actualY);
    }
    
    @Override
    public void setSize(float width, float height)
    {
        // Width and height keep their fractional parts here while the sprite receives truncated
        // values; for example, 99.6 is stored but the sprite gets 99.
        super.setSize(width, height);
        texture.setSize((int)width, (int)height);
    }
    
    @Override
    public void setScale(float scale)
    {
        super.setScale(scale);
        texture.setScale(scale);
    }
    
    public void setTexId(int texId)
    {
        texture.setTexId(texId);
    }
    
    public void setTexture(OESSprite texture)
    {
        this.texture = texture;
    }
    
    public OESSprite getTexture()
    {
        return texture;
    }
}
