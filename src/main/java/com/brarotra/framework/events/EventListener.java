/*
 * Receives events; cancelling one keeps it from the listeners still to come.
 */
package com.brarotra.framework.events;

public interface EventListener
{
    void HandleEvent(AbstractEvent e);
}
