package com.brarotra.framework.ui;

import com.brarotra.framework.Skeleton.AbstractRenderable;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A node of a UI tree: it keeps its position relative to its parent and its actual position (the
 * parent's actual position plus the relative one), moves its children with it and draws them.
 */
public abstract class RenderCompositableNode extends AbstractRenderable implements RenderCompositable
{
    protected float relativeX;
    protected float relativeY;
    protected float actualX;
    protected float actualY;

    /**
     * The parent's actual position is kept so that setPosition can recompute without asking the
     * parent.
     */
    private float parentActualX;
    private float parentActualY;

    private RenderCompositable parent;
    private ArrayList<RenderCompositable> children = new ArrayList<RenderCompositable>();

    public float getActualX()
    {
        return actualX;
    }

    public float getActualY()
    {
        return actualY;
    }

    @Override
    public void setPosition(float relativeX, float relativeY)
    {
        this.relativeX = relativeX;
        this.relativeY = relativeY;
        // This also moves every descendant, since updateActualPosition recurses through the
        // children.
        updateActualPosition(parentActualX, parentActualY);
    }

    @Override
    public void updateActualPosition(float parentActualX, float parentActualY)
    {
        this.parentActualX = parentActualX;
        this.parentActualY = parentActualY;
        actualX = parentActualX + relativeX;
        actualY = parentActualY + relativeY;
        for (RenderCompositable child : children)
            child.updateActualPosition(actualX, actualY);
    }

    @Override
    public void setParent(RenderCompositable parent)
    {
        this.parent = parent;
    }

    @Override
    public RenderCompositable getParent()
    {
        return parent;
    }

    @Override
    public void detachFromParent()
    {
        if (parent != null)
            parent.removeChild(this);
    }

    /**
     * The child leaves any other parent and takes its actual position from this node.
     */
    @Override
    public void addChild(RenderCompositable child)
    {
        // The child is detached first so it never sits in two lists. Re-adding a child of this
        // node removes it and appends it, so it moves to the end and is drawn last.
        child.detachFromParent();
        children.add(child);
        child.setParent(this);
        // This comes after setParent so the whole subtree takes this node's current position.
        child.updateActualPosition(actualX, actualY);
    }

    /**
     * The child's actual position becomes its relative one.
     */
    @Override
    public void removeChild(RenderCompositable child)
    {
        if (children.remove(child))
        {
            child.setParent(null);
            // With a (0, 0) parent position, the actual position equals the relative one.
            child.updateActualPosition(0, 0);
        }
    }

    @Override
    public void clearChildren()
    {
        // Removing from the end avoids shifting the list. The loop always ends, because each
        // element taken is present and so gets removed.
        while (!children.isEmpty())
            removeChild(children.get(children.size() - 1));
    }

    protected void renderChildren(GL10 gl, float elapsedTime)
    {
        // An index loop reads the size on each pass, so a child's render may change this list
        // without an iterator failure.
        for (int i = 0; i < children.size(); ++i)
            children.get(i).render(gl, elapsedTime);
    }
}
