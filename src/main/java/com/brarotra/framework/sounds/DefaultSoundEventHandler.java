/*
 * Binds one event type to one sound. getEventType reports the type, and any event passed to
 * HandleEvent plays the sound without looking at the event's content. stopSounds stops that same
 * sound.
 */
package com.brarotra.framework.sounds;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;

/**
 * Plays one sound each time its event arrives.
 */
public class DefaultSoundEventHandler implements SoundEventHandler
{
    private EventType type;
    private SoundManagerBase.Sound sound;
    
    public DefaultSoundEventHandler(EventType type, SoundManagerBase.Sound sound)
    {
        this.type = type;
        this.sound = sound;
    }
    
    @Override
    public EventType getEventType()
    {
        return type;
    }
    
    @Override
    public void HandleEvent(AbstractEvent e)
    {
        sound.play();
    }
    
    @Override
    public void stopSounds()
    {
        sound.stop();
    }
}
