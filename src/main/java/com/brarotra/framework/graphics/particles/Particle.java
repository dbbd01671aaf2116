/*
 * Holds one point sprite's state and steps it with simple Euler motion. update moves it by its
 * speed, adds gravity, and drains life by its fade rate until the particle turns inactive. render
 * tints and places a shared sprite at the particle's screen position, scaled by the remaining
 * life.
 */
package com.brarotra.framework.graphics.particles;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.ndk.graphics.OESSprite;

import javax.microedition.khronos.opengles.GL10;

public class Particle
{
    public boolean active;
    public float life;
    public float fade;
    public float r, g, b;
    public float x, y;
    public float xSpeed, ySpeed;
    public float xGravity, yGravity;
    public float size;
    
    public void update(float elapsedTime)
    {
        if (active == false)
            return;
        
        x += xSpeed * elapsedTime;
        y += ySpeed * elapsedTime;
        
        // Gravity is added once per call and not scaled by elapsed time, and this happens after
        // the move, so it affects the next step.
        xSpeed += xGravity;
        ySpeed += yGravity;
        
        life -= fade * elapsedTime;
        if (life <= 0.0f)
            active = false;
    }
    
    public void render(GL10 gl, OESSprite texture)
    {
        if (!active)
            return;
        
        // Both the colour and the alpha are scaled by life. At life 0.5, the colour is halved and
        // then halved again by source-alpha blending.
        gl.glColor4f(r * life, g * life, b * life, life);
     
        texture.setPosition((int)GraphicsManager.worldToScreenX(x), (int)GraphicsManager.worldToScreenY(y));
        texture.setSize((int)size, (int)size);
        texture.drawOES();
    }
}
