/*
 * Holds the event types that one listener cares about, and registers or unregisters that listener
 * with the shared event manager once per type.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;

import java.util.LinkedList;
import java.util.List;

public class EventListenerUtil
{
    private List<EventType> listEventTypes = new LinkedList<EventType>();
    
    /**
     * Only types added before this call are subscribed, and an empty list registers nothing, so
     * addEventType must come first.
     */
    public void addListener(EventListener listener)
    {
        for (EventType eventType : listEventTypes)
            EventManager.getInstance().addListener(eventType, listener);
    }
    
    public void removeListener(EventListener listener)
    {
        for (EventType eventType : listEventTypes)
            EventManager.getInstance().removeListener(eventType, listener);
    }
    
    public void addEventType(EventType eventType)
    {
        listEventTypes.add(eventType);
    }
}
