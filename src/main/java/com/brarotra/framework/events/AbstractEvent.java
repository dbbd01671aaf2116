package com.brarotra.framework.events;

/**
 * An event of one type; a cancelled event is not delivered to the listeners left.
 */
public class AbstractEvent
{
    private EventType type;
    /**
     * False until a listener cancels the event; nothing here resets it.
     */
    private boolean isCancel;
    
    public AbstractEvent(EventType type)
    {
        this.type = type;
    }
    
    public EventType getType()
    {
        return type;
    }
    
    public void setCancel(boolean isCancel)
    {
        this.isCancel = isCancel;
    }
    
    public boolean getCancel()
    {
        return isCancel;
    }
}
