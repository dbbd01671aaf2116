/*
 * Steps an integer frame index between minFrame (inclusive) and maxFrame (exclusive) as time
 * passes. update accumulates elapsed time and advances one frame once changeTime is exceeded. At a
 * limit, nextFrame either stops, wraps to the other end or, with fold set, reverses direction.
 */
package com.brarotra.framework.graphics;

public class Animator
{
	private int currentFrame;
    private int maxFrame;
    private int minFrame;
    private float changeTime = 0.1f;
    private float accumulatedTime;
    private boolean isLoop;
    private boolean isStoped;
    private boolean isFold;
    private boolean isBackward;

    /**
     * Advances at most one frame per call, however much time passed: with changeTime 0.1 and an
     * elapsed 0.35, one frame is stepped and nextFrame discards the remainder. Returns whether the
     * frame changed.
     */
    public boolean update(float elapsedTime)
    {
        boolean isUpdated = false;
        if (isStoped)
        {
            return isUpdated;
        }

        accumulatedTime += elapsedTime;
        if (accumulatedTime > changeTime)
        {
            while (accumulatedTime > changeTime)
            {
                accumulatedTime -= changeTime;
            }

            nextFrame();
            isUpdated = true;
        }

        return isUpdated;
    }

    /**
     * Can be called directly to step regardless of time; it also resets the accumulated time.
     */
    public void nextFrame()
    {
        accumulatedTime = 0.0f;
        if (!isBackward)
        {
            currentFrame++;
            // Without loop, the index settles on maxFrame - 1 and the animator stops; with loop,
            // it wraps to minFrame or, when folding, turns back.
            if (currentFrame >= maxFrame)
            {
                if (isLoop)
                {
                    if (isFold)
                    {
                        // Frame maxFrame - 1 is shown again when the direction reverses, so when
                        // folding each end frame holds for two steps.
                        currentFrame = maxFrame - 1;
                        isBackward = true;
                    }
                    else
                    {
                        currentFrame = minFrame;
                    }
                }
                else
                {
                    currentFrame = maxFrame - 1;
                    isStoped = true;
                }
            }
        }
        else
        {
            currentFrame--;
            // Mirrors the forward case: stop at minFrame, wrap to maxFrame - 1, or turn forward
            // when folding.
            if (currentFrame < minFrame)
            {
                if (isLoop)
                {
                    if (isFold)
                    {
                        currentFrame = minFrame;
                        isBackward = false;
                    }
                    else
                    {
                        currentFrame = maxFrame - 1;
                    }
                }
                else
                {
                    currentFrame = minFrame;
                    isStoped = true;
                }
            }
        }
    }

    public void setLoop(boolean isLoop)
    {
        this.isLoop = isLoop;
    }

    public boolean isLoop()
    {
        return isLoop;
    }

    /**
     * Clearing the accumulated time makes a restarted animation wait a full changeTime before its
     * next step.
     */
    public void setStoped(boolean isStoped)
    {
        accumulatedTime = 0.0f;
        this.isStoped = isStoped;
    }

    public boolean isStoped()
    {
        return isStoped;
    }

    public void setMaxFrame(int maxFrame)
    {
        this.maxFrame = maxFrame;
    }

    public int getMaxFrame()
    {
        return maxFrame;
    }

    public void setMinFrame(int minFrame)
    {
        this.minFrame = minFrame;
    }

    public int getMinFrame()
    {
        return minFrame;
    }

    public void setChangeTime(float changeTime)
    {
        this.changeTime = changeTime;
    }

    public float getChangeTime()
    {
        return changeTime;
    }

    /**
     * Not clamped to the frame range; update keeps stepping from whatever value is set.
     */
    public void setCurrentFrame(int currentFrame)
    {
        this.currentFrame = currentFrame;
    }

    public int getCurrentFrame()
    {
        return currentFrame;
    }

    public void setFold(boolean isFold)
    {
        this.isFold = isFold;
    }

    public boolean isFold()
    {
        return isFold;
    }

    public void setBackward(boolean isBackward)
    {
        this.isBackward = isBackward;
    }

    public boolean isBackward()
    {
        return isBackward;
    }
}
