/*
 * Hands a renderable's priority and visibility to a per-instance helper, so subclasses only need
 * to supply the drawing itself.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.graphics.Renderable;

public abstract class AbstractRenderable implements Renderable
{
    private RenderableUtil rendrableUtil = new RenderableUtil();

    @Override
    public Renderable.PRIORITY getPriority()
    {
        return rendrableUtil.getPriority();
    }
    
    public void setPriority(Renderable.PRIORITY priority)
    {
        rendrableUtil.setPriority(priority);
    }
    
    public void setVisible(boolean isVisible)
    {
        // Unlike the priority calls, visibility calls pass this instance to the helper along with
        // the flag.
        rendrableUtil.setVisible(this, isVisible);
    }
    
    public boolean isVisible()
    {
        return rendrableUtil.isVisible(this);
    }
}
