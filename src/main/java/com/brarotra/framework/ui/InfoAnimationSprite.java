/*
 * Drives a sprite through fade-in, stay and fade-out phases, one render call at a time. start
 * resets the timer and enters FadeIn. Each render then advances the current phase, updates the
 * sprite's scale and colour, and draws it until Finished. Leftover time carries from FadeIn into
 * Stay and from Stay into FadeOut.
 */
package com.brarotra.framework.ui;

import com.brarotra.ndk.graphics.Sprite2D;

public class InfoAnimationSprite
{
    private enum Phase
    {
        FadeIn,
        Stay,
        FadeOut,
        Finished,
    }

    private float accumulatedTime;
    
    private Sprite2D sprite;
    private float maxScale = 1.2f;
    /**
     * Starts as Finished, so render neither draws nor touches the sprite until start is called;
     * setSprite must be called before that.
     */
    private Phase phase = Phase.Finished;
    
    private float fadeIn = 1;
    private float stay = 2;
    private float fadeOut = 1;

    public void setPhaseTime(float fadeIn, float stay, float fadeOut)
    {
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }
    
    public void setSprite(Sprite2D sprite)
    {
        this.sprite = sprite;
    }
    
    public void setMaxScale(float maxScale)
    {
        this.maxScale = maxScale;
    }
    
    public void start()
    {
        accumulatedTime = 0;
        phase = Phase.FadeIn;
    }
    
    public void render(float elapsedTime)
    {
        switch (phase)
        {
        case FadeIn:
            // The fade phases advance 1.6 times faster than elapsed time, so a fadeIn of 1 lasts
            // 0.625 of elapsed time.
            accumulatedTime += elapsedTime * 1.6f;
            if (accumulatedTime >= fadeIn)
            {
                phase = Phase.Stay;
                accumulatedTime -= fadeIn;
                
                sprite.setScale(1);
                sprite.setColor(1);
            }
            else
            {
                float alpha = accumulatedTime / fadeIn;
                // Shrinks from maxScale to 1 as alpha rises; with maxScale 1.2 and alpha 0.5 the
                // scale is 1.1.
                sprite.setScale(maxScale - (maxScale - 1) * alpha);
                sprite.setColor(alpha);
            }
            
            break;
              
        case Stay:
            accumulatedTime += elapsedTime;
            if (accumulatedTime >= stay)
            {
                phase = Phase.FadeOut;
                accumulatedTime -= stay;
            }
            
            break;
            
        case FadeOut:
            accumulatedTime += elapsedTime * 1.6f;
            if (accumulatedTime >= fadeOut)
            {
                // Ending FadeOut sets no scale or colour, and the isFinished check below skips
                // drawing for this call.
                phase = Phase.Finished;
                accumulatedTime = 0;
            }
            else
            {
                float alpha = 1 - accumulatedTime / fadeOut;
                sprite.setScale(1 + (1 - alpha) * (maxScale - 1));
                sprite.setColor(alpha);
            }
        
            break;
        }

        if (!isFinished())
            sprite.render(elapsedTime);
    }
    
    public boolean isFinished()
    {
        return phase.equals(Phase.Finished);
    }
}
