/*
 * UI node that shows a number through a NumberText, keeping the text at the node's actual position
 * and drawing it beneath the node's children.
 */
package com.brarotra.framework.ui;

import com.brarotra.ndk.graphics.NumberText;

import javax.microedition.khronos.opengles.GL10;

public class NumberUI extends AbstractUI
{
    protected NumberText texture;
    
    @Override
    public void updateActualPosition(float parentActualX, float parentActualY)
    {
        // The parent update runs first so actualX and actualY are current when copied to the text.
        super.updateActualPosition(parentActualX, parentActualY);
        if (texture != null)
            texture.setPosition(actualX, actualY);
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        if (texture != null)
            texture.render();
        renderChildren(gl, elapsedTime);
    }
    
    /**
     * Requires a texture set through setTexture first.
     */
    public void setNumber(float number)
    {
        texture.setNumber(number);
    }
    
    public void setTexture(NumberText texture)
    {
        this.texture = texture;
    }
    
    public NumberText getTexture()
    {
        return texture;
    }
}
