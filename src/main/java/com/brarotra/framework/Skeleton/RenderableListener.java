/*
 * A drawable object that can also listen for events, keeping its event types in a helper;
 * addEventType must be called before addListener for a type to be subscribed.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

public abstract class RenderableListener extends AbstractRenderable implements EventListener
{
    private EventListenerUtil eventListenerUtil = new EventListenerUtil();
      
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
