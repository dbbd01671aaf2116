/*
 * A single point sprite. update moves it by speed times elapsed time, adds gravity to speed once
 * per call regardless of elapsed time, and drains life at rate fade, deactivating it at life 0 or
 * below. render draws only active particles, scaling colour and alpha by life so they dim as they
 * die.
 */
package com.brarotra.explode.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.ndk.graphics.OESSprite;

import javax.microedition.khronos.opengles.GL10;

public class Particle
{
    public boolean active;
    public float life;
    public float x, y;
    public float xSpeed, ySpeed;
    public float xGravity, yGravity;
    public float r, g, b;
    public float fade;
    public float size;
    
    public void update(float elapsedTime)
    {
        if (active)
        {
            x += xSpeed * elapsedTime;
            y += ySpeed * elapsedTime;
            xSpeed += xGravity;
            ySpeed += yGravity;
            
            life -= fade * elapsedTime;
            
            if(life <= 0.0f)
                active = false;
        }
    }
    
    public void render(GL10 gl, OESSprite texture)
    {
        if (active)
        {
            texture.setColor(r * life, g * life, b * life, life);
            texture.setPosition((int)GraphicsManager.worldToScreenX(x), (int)GraphicsManager.worldToScreenY(y));
            texture.setSize((int)size, (int)size);
            texture.drawOES();
        }
    }
}
