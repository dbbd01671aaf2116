package com.brarotra.framework.events;

/**
 * A single or double tap at a point in screen pixels.
 */
public class TapEvent extends AbstractEvent
{
    private int x;
    private int y;
    
    /**
     * Any event type is accepted here, not only the tap types.
     */
    public TapEvent(EventType type, int x, int y)
    {
        super(type);
        this.x = x;
        this.y = y;
    }
    
    public int getX()
    {
        return x;
    }
    
    public int getY()
    {
        return y;
    }
}
