/*
 * Gives a listener a list of event types and lets it subscribe to, or unsubscribe from, each of
 * them with the event manager through one helper that holds that list.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

public abstract class AbstractListener implements EventListener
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
