package com.brarotra.framework.sounds;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

/**
 * Plays the sound of one event type.
 */
public interface SoundEventHandler extends EventListener
{
    /**
     * The single event type this handler plays a sound for.
     */
    EventType getEventType();
    
    void stopSounds();
}
