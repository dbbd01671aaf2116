/*
 * Combines an entity with an event listener whose event types are kept in its own helper.
 * Disposing the entity first unsubscribes it from all of those types and then runs the parent's
 * disposal.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

public abstract class EntityListener extends AbstractEntity implements EventListener
{   
    private EventListenerUtil eventListenerUtil = new EventListenerUtil();
    
    @Override
    protected void disposeInternal()
    {
        removeListener();
        super.disposeInternal();
    }
    
    protected void addListener()
    {
        eventListenerUtil.addListener(this);
    }
    
    protected void removeListener()
    {
        eventListenerUtil.removeListener(this);
    }
    
    protected void addEventType(EventType eventType)
    {
        eventListenerUtil.addEventType(eventType);
    }
}
