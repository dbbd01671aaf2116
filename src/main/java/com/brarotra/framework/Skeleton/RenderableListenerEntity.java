/*
 * A positioned, drawable entity that also listens for events. On dispose it first unsubscribes
 * from each listed event type, then lets the renderable entity hide itself and finish the
 * disposal.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

public abstract class RenderableListenerEntity extends RenderableEntity implements EventListener
{   
    private EventListenerUtil eventListenerUtil = new EventListenerUtil();
    
    @Override
    protected void disposeInternal()
    {
        eventListenerUtil.removeListener(this);
        super.disposeInternal();
    }
    
    public void addListener()
    {
        eventListenerUtil.addListener(this);
    }
    
    public void removeListener()
    {
        eventListenerUtil.removeListener(this);
    }
    
    public void addEventType(EventType eventType)
    {
        eventListenerUtil.addEventType(eventType);
    }
}
