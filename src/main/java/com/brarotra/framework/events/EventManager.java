/*
 * Delivers events to listeners through one shared instance. postEvent puts events into the active
 * one of two queues. sendAll swaps the active queue, then drains the old one, handing each event
 * to the listeners registered for its type until one of them cancels it. Listener adds and removes
 * are buffered and applied only at the start of sendAll, so a handler can subscribe or unsubscribe
 * during delivery without changing the list being iterated. reset clears listeners, buffers and
 * queues.
 */
package com.brarotra.framework.events;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class EventManager
{
    private static EventManager _instance = new EventManager();
    
    public static EventManager getInstance()
    {
        return _instance;
    }
    
    /**
     * Listeners per event type, in registration order, with no listener repeated within a type.
     */
    private HashMap<EventType, ArrayList<EventListener>> _dicListeners;
    
    private final int _NumQueuesMax = 2;
    private LinkedList<AbstractEvent>[] _eventQueues;
    private int _iActiveQueue;
    
    private EventManager()
    {
        _dicListeners = new HashMap<EventType, ArrayList<EventListener>>();
        
        // Java cannot create an array of a generic type directly, so a raw LinkedList array is
        // built by reflection and cast.
        _eventQueues = (LinkedList<AbstractEvent>[]) Array.newInstance(
                LinkedList.class, _NumQueuesMax);
        
        for (int i = 0; i < _NumQueuesMax; i++)
        {
            _eventQueues[i] = new LinkedList<AbstractEvent>();
        }
    }
    
    private ListenerBuffer waitToAdd = new ListenerBuffer();
    private ListenerBuffer waitToDelete = new ListenerBuffer();
    
    /**
     * Taking the pair out of the removal buffer means the last add or remove made before sendAll
     * decides the outcome.
     */
    public void addListener(EventType type, EventListener listener)
    {
    	waitToAdd.add(type, listener);
    	waitToDelete.remove(type, listener);
    }
    
    public void removeListener(EventType type, EventListener listener)
    {
    	waitToDelete.add(type, listener);
    	waitToAdd.remove(type, listener);
    }

    /**
     * Applies buffered adds, then buffered removes. A pair sits in at most one buffer, because
     * addListener and removeListener each take it out of the other.
     */
    private void sync()
    {
    	if (!waitToAdd.types.isEmpty())
    	{
    		for (int i=0; i<waitToAdd.types.size(); ++i)
    		{
    			addListenerInternal(waitToAdd.types.get(i), waitToAdd.listeners.get(i));
    		}
    		waitToAdd.clear();
    	}
    	
    	if (!waitToDelete.types.isEmpty())
    	{
    		for (int i=0; i<waitToDelete.types.size(); ++i)
    		{
    			removeListenerInternal(waitToDelete.types.get(i), waitToDelete.listeners.get(i));
    		}
    		waitToDelete.clear();
    	}
    }
    
    private void addListenerInternal(EventType type, EventListener listener)
    {
    	if (_dicListeners.containsKey(type))
        {
            if (!_dicListeners.get(type).contains(listener))
                _dicListeners.get(type).add(listener);
        }
        else
        {
            _dicListeners.put(type, new ArrayList<EventListener>());
            _dicListeners.get(type).add(listener);
        }
    }
    
    private void removeListenerInternal(EventType type, EventListener listener)
    {
        if (_dicListeners.containsKey(type))
        {
            _dicListeners.get(type).remove(listener);
        }
    }    

    public void sendAll()
    {
    	sync();
    	
        int iQueueToProcess = _iActiveQueue;
        
        // swap queues, so events that are posted while processing events
        // get delayed until the next frame.
        _iActiveQueue = (_iActiveQueue + 1) % _NumQueuesMax;
        
        LinkedList<AbstractEvent> currentEvents = _eventQueues[iQueueToProcess];
        AbstractEvent e = currentEvents.poll();
        
        while (e != null)
        {
            sendEvent(e);
            e = currentEvents.poll();
        }
    }
    
    public void postEvent(AbstractEvent e)
    {
        _eventQueues[_iActiveQueue].add(e);
    }
    
    public void postEvent(EventType type)
    {
        postEvent(new AbstractEvent(type));
    }
    
    /**
     * Marks every queued event in both queues as cancelled; sendEvent checks the flag before each
     * listener, so such events reach no listener.
     */
    public void cancelAllEvents()
    {
    	for (List<AbstractEvent> events : _eventQueues)
    	{
    		for (AbstractEvent event : events)
    		{
    			event.setCancel(true);
    		}
    	}
    }
    
    private void sendEvent(AbstractEvent e)
    {
        ArrayList<EventListener> items = _dicListeners.get(e.getType());
        if (items == null)
            return;
        
        // Cancellation is checked before every call, so a listener that cancels the event stops it
        // from reaching the listeners registered after it.
        for (int i = 0; i < items.size() && !e.getCancel(); i++)
            items.get(i).HandleEvent(e);
    }
    
    /**
     * Pending listener changes are dropped rather than applied, and queue 0 becomes active again.
     */
    public void reset()
    {
    	waitToAdd.clear();
    	waitToDelete.clear();
    	_dicListeners.clear();
    	for (int i=0; i<_NumQueuesMax; ++i)
    		_eventQueues[i].clear();
    	_iActiveQueue = 0;
    }
    
    /**
     * Pending (type, listener) pairs kept as two parallel lists, where index i of types goes with
     * index i of listeners; add ignores a pair that is already present.
     */
    private static class ListenerBuffer
    {
    	public LinkedList<EventType> types = new LinkedList<EventType>();
    	public LinkedList<EventListener> listeners = new LinkedList<EventListener>();
    	
    	public void add(EventType type, EventListener listener)
    	{
    		boolean found = false;
    		for (int i=0; i<types.size(); ++i)
    		{
    			if (types.get(i).equals(type) && listeners.get(i).equals(listener))
    			{
    				found = true;
    				break;
    			}
    		}
    		
    		if (!found)
    		{
    			types.add(type);
    			listeners.add(listener);
    		}
    	}
    	
    	/**
    	 * Removes only the first matching pair; add never stores duplicates, so there is at most
    	 * one.
    	 */
    	public void remove(EventType type, EventListener listener)
    	{
    		for (int i=0; i<types.size(); ++i)
    		{
    			if (types.get(i).equals(type) && listeners.get(i).equals(listener))
    			{
    				types.remove(i);
    				listeners.remove(i);
    				return;
    			}
    		}
    	}
    	
    	public void clear()
    	{
    		types.clear();
    		listeners.clear();
    	}
    }
}
