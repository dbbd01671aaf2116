/*
 * Runs a repeating show of five fireworks that share one particle sprite sized to a tenth of the
 * screen height. fire launches all five at once. update advances them only while active and
 * relaunches all five as soon as every one has finished, so the show loops until setActive(false).
 * render draws nothing while inactive.
 */
package com.brarotra.explode.entities;

import com.brarotra.blowup.R;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.ndk.graphics.OESSprite;

import javax.microedition.khronos.opengles.GL10;

public class FireworksManager
{
    private boolean isActive;
    private FireworksEffect[] fireworks = new FireworksEffect[5];
    
    public FireworksManager()
    {
        OESSprite fireworksTexture = new OESSprite();
        fireworksTexture.setSize((int)(GraphicsManager.screenHeight() * 0.1f), (int)(GraphicsManager.screenHeight() * 0.1f));
        fireworksTexture.setTexId(R.array.altas1_particle);
        
        for (int i = 0; i < fireworks.length; i++)
            fireworks[i] = new FireworksEffect(fireworksTexture, 40);
    }
    
    public void fire()
    {
        for(FireworksEffect item : fireworks)
        {
            float width = GraphicsManager.screenWidth();
            float height = GraphicsManager.screenHeight();
            // Each launch sets x at 40 to 60% of screen width and y at the screen height.
            // Horizontal speed is within ±20% of width, vertical speed is -25% to -35% of height,
            // and spark size is 5 to 10% of height.
            item.startRising(MathUtils.random(0.4f, 0.6f) * width, height, MathUtils.random(-0.2f * width, 0.2f * width), MathUtils.random(-0.25f * height, -0.35f * height), MathUtils.random(0.05f * height, 0.1f * height));
        }
        isActive = true;
    }
    
    public boolean isFinished()
    {
        for(FireworksEffect item : fireworks)
            if (!item.isFinished())
                return false;
        
        return true;
    }
    
    public void update(float elapsedTime)
    {
        if (isActive)
        {
            for(FireworksEffect item : fireworks)
                item.update(elapsedTime);

            // Checked after the updates, so a new volley starts on the same frame the last spark
            // dies.
            if (isFinished())
                fire();
        }
    }
    
    public void render(GL10 gl, float elapsedTime)
    {
        if (isActive)
            for(FireworksEffect item : fireworks)
                item.render(gl, elapsedTime);
    }
    
    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
    }
    
    public boolean isActive()
    {
        return isActive;
    }
}
