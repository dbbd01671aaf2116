/*
 * Keeps the model, duration and key-frame array exactly as passed, with no checks; getFrames
 * returns that same array, so edits through it change the clip.
 */
package com.brarotra.framework.graphics.skinned2d;

/**
 * A clip of key frames for one skinned model.
 */
public class Animation
{
    private final SkinnedModel2D model;
    private final float duration;
    private final JointFrame[] frames;

    public Animation(SkinnedModel2D model, float duration, JointFrame[] frames)
    {
        this.model = model;
        this.duration = duration;
        this.frames = frames;
    }

    public SkinnedModel2D getModel()
    {
        return model;
    }

    public float getDuration()
    {
        return duration;
    }

    public JointFrame[] getFrames()
    {
        return frames;
    }
}
