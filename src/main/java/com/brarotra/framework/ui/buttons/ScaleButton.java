package com.brarotra.framework.ui.buttons;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.SpriteUI;
import com.brarotra.ndk.graphics.OESSprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * A button drawn from its own OESSprite. excute() presses it: the sprite pops up in scale, and the
 * callback runs once the trigger time has passed (at once for 0), timed by render. Unless its sound
 * is off, a press posts EventType.Button. Only active buttons are drawn; the owner decides whether
 * inactive ones take taps.
 */
public class ScaleButton extends SpriteUI
{
    /** Length of the pop in seconds, and the default trigger time. */
    private static final float pressDuration = 0.2f;
    /** Extra scale at the top of the pop. */
    private static final float pressScale = 0.2f;

    private Callback callback;
    private float hitTestScale = 1;
    private float triggerTime = pressDuration;
    private boolean isSoundEnabled = true;
    private boolean isActive = true;

    private boolean isPressing;
    private boolean isWaiting;
    private float pressedTime;

    public ScaleButton()
    {
        texture = new OESSprite();
    }

    public void setFunctionCallback(Callback callback)
    {
        this.callback = callback;
    }

    /**
     * Taps count within the button's size times this scale, around its centre.
     */
    public void setHitTestScale(float hitTestScale)
    {
        this.hitTestScale = hitTestScale;
    }

    public void setTriggerTime(float triggerTime)
    {
        this.triggerTime = triggerTime;
    }

    public void enableSound(boolean isSoundEnabled)
    {
        this.isSoundEnabled = isSoundEnabled;
    }

    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    public boolean isActive()
    {
        return isActive;
    }

    public boolean hitTest(float x, float y)
    {
        // Half the size times both scales: width 100, scale 1 and hitTestScale 1.2 accept taps up
        // to 60 px from the centre.
        float rate = 0.5f * scale * hitTestScale;
        return Math.abs(x - actualX) <= width * rate && Math.abs(y - actualY) <= height * rate;
    }

    /**
     * Presses the button; a press before the last one has fired replaces it.
     */
    public void excute()
    {
        isPressing = true;
        pressedTime = 0;
        if (isSoundEnabled)
            EventManager.getInstance().postEvent(EventType.Button);

        // A zero or negative trigger time fires at once; the pop still plays over the following
        // frames.
        isWaiting = triggerTime > 0;
        if (!isWaiting)
            fire();
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        if (isPressing)
        {
            // Timing runs before the isActive check, so an inactive button that was pressed still
            // fires its callback even though it is not drawn.
            pressedTime += elapsedTime;
            if (isWaiting && pressedTime >= triggerTime)
            {
                isWaiting = false;
                fire();
            }
            // The button stays pressed until the callback has fired and the pop is over. A trigger
            // time above 0.2 s keeps it pressed after the pop ends.
            isPressing = isWaiting || pressedTime < pressDuration;

            // The sine rises from 0 to 1 and back over 0.2 s: at 0.1 s the sprite is 1.2 times its
            // scale, and at the end exactly its scale.
            float pop = isPressing && pressedTime < pressDuration ? 1 + pressScale * (float) Math.sin(Math.PI * pressedTime / pressDuration) : 1;
            texture.setScale(scale * pop);
        }

        if (isActive)
            super.render(gl, elapsedTime);
    }

    private void fire()
    {
        if (callback != null)
            callback.excute(this);
    }
}
