package com.brarotra.framework.Skeleton;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;

/**
 * Draw priority and visibility of one renderable: visible means queued in GraphicsManager's render
 * queue. Set the priority before making it visible; the queue files items by priority.
 */
public class RenderableUtil
{
    private Renderable.PRIORITY priority = Renderable.PRIORITY.MIDDLE;
    private boolean isVisible;

    public Renderable.PRIORITY getPriority()
    {
        return priority;
    }

    public void setPriority(Renderable.PRIORITY priority)
    {
        this.priority = priority;
    }

    public void setVisible(Renderable renderable, boolean isVisible)
    {
        // Each call adds to or removes from the queue; this flag only records the last call.
        this.isVisible = isVisible;
        if (isVisible)
            GraphicsManager.getInstance().AddToRenderQueue(renderable);
        else
            GraphicsManager.getInstance().RemoveFromQueue(renderable);
    }

    /**
     * True from setVisible(true) on, though the queue draws the item only from its next render.
     */
    public boolean isVisible(Renderable renderable)
    {
        // The renderable argument is not used; the flag belongs to this helper.
        return isVisible;
    }
}
