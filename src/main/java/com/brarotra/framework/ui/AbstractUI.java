/*
 * Base for UI nodes that adds a size, a stored scale and an optional Action to the node's position
 * handling. Positions are centre points: the edges are derived from actualX and actualY by half
 * the width or height. setLeftTop converts an edge position into a centre before calling
 * setPosition.
 */
package com.brarotra.framework.ui;

import com.brarotra.framework.ui.actions.Action;
import com.brarotra.framework.ui.actions.ActionManager;

public abstract class AbstractUI extends RenderCompositableNode implements UI
{
    protected float width;
    protected float height;
    
    /**
     * Only stored here; subclasses such as SpriteUI also forward it to what they draw.
     */
    protected float scale = 1;

    protected Action action;

    @Override
    public float getWidth()
    {
        return width;
    }

    @Override
    public float getHeight()
    {
        return height;
    }

    @Override
    public void setSize(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public float getScale()
    {
        return scale;
    }
    
    @Override
    public void setScale(float scale)
    {
        this.scale = scale;
    }

    @Override
    public float getActualLeft()
    {
        // Example: with actualX 200 and width 100 the left edge is 150 and the right edge is 250.
        return actualX - 0.5f * width;
    }

    public float getActualRight()
    {
        return actualX + 0.5f * width;
    }

    @Override
    public float getActualTop()
    {
        return actualY - 0.5f * height;
    }
    
    public float getActualBottom()
    {
        return actualY + 0.5f * height;
    }

    @Override
    public void setLeft(float relativeLeft)
    {
        setX(0.5f * width + relativeLeft);
    }

    @Override
    public void setTop(float relativeTop)
    {
        setY(0.5f * height + relativeTop);
    }

    @Override
    public void setX(float relativeX)
    {
        setPosition(relativeX, relativeY);
    }

    @Override
    public void setY(float relativeY)
    {
        setPosition(relativeX, relativeY);
    }

    @Override
    public void moveX(float deltaX)
    {
        setX(relativeX + deltaX);
    }

    @Override
    public void moveY(float deltaY)
    {
        setY(relativeY + deltaY);
    }

    @Override
    public void move(float deltaX, float deltaY)
    {
        setPosition(relativeX + deltaX, relativeY + deltaY);
    }

    public void setLeftTop(float relativeLeft, float relativeTop)
    {
        // Example: width 100, height 40 and a left-top of (10, 20) give the centre (60, 40).
        setPosition(width * 0.5f + relativeLeft, height * 0.5f + relativeTop);
    }

    public void setAction(Action action)
    {
        this.action = action;
        this.action.bindUI(this);
    }

    public Action getAction()
    {
        return action;
    }

    /**
     * Does nothing without an action; otherwise it rebinds the action to this UI and registers it
     * with the shared ActionManager, from which stopAction removes it.
     */
    public void startAction()
    {
        if (action != null)
        {
            action.bindUI(this);
            ActionManager.instance.add(action);
        }
    }

    public void stopAction()
    {
        ActionManager.instance.remove(action);
    }
    
    
}
