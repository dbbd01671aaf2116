/*
 * Drives one animation on a SkinnedModel2D as a small state machine: Stopped, Fading or Playing.
 * play and stop reset the clock, while fadePlay and recordFadePlay first blend from a captured
 * fade frame towards the first key frame. Each update call applies the pose for the current time,
 * then advances the clock. Playing finds the key frames around that time and interpolates the
 * joints between them. Every applied pose ends by refreshing the model's image nodes, so skins
 * follow the joints.
 */
package com.brarotra.framework.graphics.skinned2d;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.math.Vector3;

/*
 * 播放骨肤动画
 */
public class AnimationPlayer
{
    private enum Status
    {
        Fading,
        Playing,
        Stopped,        
    };
    
    private final SkinnedModel2D model;
    private Status status = Status.Stopped;
    private float accumulatedTime;
    private final float duration;
    /**
     * The length of the current blend into frames[0]; zero for play and stop.
     */
    private float fadeTime;
    
    private final JointFrame[] frames;
    /**
     * Holds the starting pose of a blend; it is created by the model, so it matches the model's
     * joint layout.
     */
    private final JointFrame fadeFrame;
    private boolean isLoop;
    /**
     * Once set by a fade call, nothing in this class clears it, so later fades also move the model
     * origin.
     */
    private boolean oriChanging;
    
    private Vector2 fadeStartOri = new Vector2();
    private Vector2 fadeEndOri = new Vector2();
    private float fadeStartOriAngle;
    private float fadeEndOriAngle;

    /**
     * These indices are chosen in update's Playing branch and read by playCurrent; when they are
     * equal, a single key frame is applied without blending.
     */
    private int previousIndex;
    private int nextIndex;
        
    public AnimationPlayer(Animation animation)
    {
        model = animation.getModel();
        duration = animation.getDuration();
        frames = animation.getFrames();
        fadeFrame = model.createJointFrame();
    }
    
    public void setLoop(boolean isLoop)
    {
        this.isLoop = isLoop;
    }
    
    public Boolean isLoop()
    {
        return isLoop;
    }
    
    public JointFrame[] getFrames()
    {
        return frames;
    }
    
    public void play()
    {
        setPlaying(0, Status.Playing);
    }
    
    public void stop()
    {
        setPlaying(0, Status.Stopped);
    }
    
    /**
     * Resets the clock, so every start plays from time zero.
     */
    private void setPlaying(float fadeTime, Status status)
    {
        this.fadeTime = fadeTime;
        accumulatedTime = 0;
        this.status = status;
        // Applying the time-zero pose at once avoids one frame showing the old pose; this is
        // skipped for Stopped.
        if (!status.equals(Status.Stopped))
            update(0);
    }
    
    public void recordFadePlay(ImageNode node, float x, float y, float angle, float fadeTime)
    {
        // The node positions are recorded before frames[0] changes the joints, so they keep the
        // pose from before this call.
        Vector3[] endPositions = model.recordNodesPosition();
        
        frames[0].play(model.joints);
        
        if (node == null)
            model.setOri(x, y, angle, false);
        else
        {
            node.update();
            model.setPosition(node, x, y, angle, false);
        }
        
        // The end orientation is read before castFadeFrame runs, and the start orientation is read
        // after it. Swapping these steps would change the path of the blend.
        fadeEndOri.set(model.getOri());
        fadeEndOriAngle = model.getOriAngle();
        model.castFadeFrame(fadeFrame, endPositions);
        fadeStartOri.set(model.getOri());
        fadeStartOriAngle = model.getOriAngle();
        oriChanging = true;
        
        setPlaying(fadeTime, Status.Fading);
    }
    
    public void fadePlay(float x, float y, float angle, float fadeTime)
    {
        fadeStartOri.set(model.getOri());
        fadeStartOriAngle = model.getOriAngle();
        fadeEndOri.set(x, y);
        fadeEndOriAngle = angle;
        oriChanging = true;
        // Passing null gives castFadeFrame no recorded positions, unlike recordFadePlay.
        model.castFadeFrame(fadeFrame, null);
        setPlaying(fadeTime, Status.Fading);
    }

    /**
     * Also returns true when Stopped or Playing, not only after a fade has ended.
     */
    public boolean isFadingFinished()
    {
        return !status.equals(Status.Fading);
    }
    
    /**
     * Returns false only when the player is already stopped. The call that reaches the end of a
     * non-looping clip still returns true.
     */
    public boolean update(float elapsedTime)
    {
        switch (status)
        {
        case Fading:
            playCurrent();
            accumulatedTime += elapsedTime;
            if (accumulatedTime >= fadeTime)
            {
                status = Status.Playing;
                // Carries the leftover time into playback. For example, with a fadeTime of 0.3, an
                // accumulated time of 0.25 plus 0.1 switches to Playing at 0.05.
                accumulatedTime -= fadeTime;;
            }
            return true;
        case Playing:
            int frameIndex = 0;
            // Finds the first key frame whose time is at or after the clock; this assumes frame
            // times rise in order.
            while (frameIndex < frames.length && !(frames[frameIndex].time >= accumulatedTime))
                ++frameIndex;
            
            // Past the last key frame, the last one is held; at or before the first key frame, the
            // first one is held.
            if (frameIndex >= frames.length)
                previousIndex = nextIndex = frames.length - 1;
            else if (frameIndex == 0)
                nextIndex = previousIndex = frameIndex;
            else
            {
                nextIndex = frameIndex;
                previousIndex = nextIndex - 1;
            }
            
            // The pose is applied for the time before the clock advances, so the visible pose lags
            // by one elapsed step.
            playCurrent();
            
            accumulatedTime += elapsedTime;
            // Looping wraps by subtracting the duration so that overshoot is kept. For example, a
            // duration of 2 and a clock of 2.1 give 0.1.
            if (accumulatedTime >= duration)
            {
                if (!isLoop)
                {
                    accumulatedTime = duration;
                    status = Status.Stopped;
                }
                else
                    accumulatedTime -= duration;
            }
            return true;
        default:
            break;  
        }
        return false;
    }
    
    public void playCurrent()
    {
        switch (status)
        {
        case Fading:
            // A zero fadeTime lands on the end pose at once.
            float weight = fadeTime > 0 ? accumulatedTime / fadeTime : 1;
            if (oriChanging)
            {
                // The angle difference passes through MathUtils.constrainPi before scaling, while
                // x and y are blended linearly.
                float angle = fadeStartOriAngle + MathUtils.constrainPi(fadeEndOriAngle - fadeStartOriAngle) * weight;
                float x = fadeStartOri.X + (fadeEndOri.X - fadeStartOri.X) * weight;
                float y = fadeStartOri.Y + (fadeEndOri.Y - fadeStartOri.Y) * weight;
                model.setOri(x, y, angle, false);
            }
            JointFrame.playFrame(fadeFrame, frames[0], weight, model.joints);
            break;
        case Playing:
            if (previousIndex == nextIndex)
            {
                frames[previousIndex].play(model.joints);
                break;
            }
            
            JointFrame previousFrame = frames[previousIndex];
            JointFrame nextFrame = frames[nextIndex];
            // The ratio previousWeight / (previousWeight + nextWeight) equals (t - t0) / (t1 -
            // t0). For example, frames at 0 and 1 with t = 0.25 give a weight of 0.25 towards the
            // next frame.
            float previousWeight = accumulatedTime - previousFrame.time;
            float nextWeight = nextFrame.time - accumulatedTime;
            JointFrame.playFrame(previousFrame, nextFrame,
                    previousWeight / (previousWeight + nextWeight), model.joints);
            break;
        default:
            break;
        }
        model.updateImageNodes();
    }
}
