/*
 * Declares a renderable node in a parent-child tree, with a parent link, a child list and a
 * relative position, where updateActualPosition receives the parent's actual coordinates.
 */
package com.brarotra.framework.ui;

import com.brarotra.framework.graphics.Renderable;

public interface RenderCompositable extends Renderable
{
    void updateActualPosition(float parentActualX, float parentActualY);
    
    void setPosition(float relativeX, float relativeY);  
    
    void setParent(RenderCompositable parent);
    RenderCompositable getParent();
    
    void detachFromParent();

    void addChild(RenderCompositable child);
    void removeChild(RenderCompositable child);
    void clearChildren();
}
