/*
 * A full-screen wipe that draws a texture from the left edge over a width proportional to
 * progress. Progress moves from 0 to 1, or from 1 to 0 once set backward. update first waits out
 * an optional delay, then adds speed times elapsed time, clamps the result and fires the callback
 * on the frame it finishes. render draws nothing at zero.
 */
package com.brarotra.framework.entities.transitions;

import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.utilities.Excute;
import com.brarotra.ndk.JNILibrary;

import javax.microedition.khronos.opengles.GL10;

public class FlatTransition extends RenderableListenerEntity
{
    private final Integer resourceId;
    private float speed;
    private int[] texCoordsEOS = new int[4];
    private int screenTexWidth;
    
    private boolean isBackward;    
    private float delayTime;
    protected float process;
    
    private Excute finishedCallback;
    public FlatTransition(final Integer resourceId, float speed, boolean isPortrait)
    {
        this.resourceId = resourceId;
        this.speed = speed;
        // Copied into this instance's own array because render overwrites slot 2 every frame; the
        // full width is saved first for scaling.
        System.arraycopy(GraphicsManager.getInstance().getScreenTexCoordsOES(isPortrait), 0, texCoordsEOS, 0, 4);
        screenTexWidth = texCoordsEOS[2];
    }
    
    public void setCallback(Excute finishedCallback)
    {
        this.finishedCallback = finishedCallback;
    }
    
    /**
     * Starts full and makes speed negative; a second call would flip speed back toward 1.
     */
    public void setBackward()
    {
        isBackward = true;
        process = 1;
        speed = -speed;
    }
    
    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        if (process == 0)
            return;
        
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glColor4f(1, 1, 1, 1);
        
        // Crop width and on-screen width scale together: at progress 0.5 with a 1024-wide region,
        // 512 texels cover half the screen.
        texCoordsEOS[2] = (int)(screenTexWidth * process);
        JNILibrary.bindTexture(resourceId);
        GraphicsManager.getInstance().drawTexiOES(texCoordsEOS, 0, 0, (int)(GraphicsManager.screenWidth() * process), GraphicsManager.screenHeight());
    }

    @Override
    public void HandleEvent(AbstractEvent event)
    {
        
    }
    
    @Override
    public void update(float elapsedTime)
    {
        if (isFinished())
            return;
        
        if (delayTime > 0)
            delayTime -= elapsedTime;
        else
        {
            process += speed * elapsedTime;
            // Clamping is what makes the exact 0 or 1 that isFinished tests for reachable.
            process = Math.max(0, Math.min(1, process));
            if (finishedCallback != null && isFinished())
                finishedCallback.excute();
        }
    }
    
    public boolean isFinished()
    {
        return isBackward ? process == 0 : process == 1;
    }
    
    public void setDelayTime(float delayTime)
    {
        this.delayTime = delayTime;
    }
    
    public float getDelayTime()
    {
        return delayTime;
    }
}
