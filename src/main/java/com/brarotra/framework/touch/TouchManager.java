/*
 * Collects touch and key events into one of two TouchBuffer instances and hands the other buffer's
 * events to registered processors on each flushInputs call. Input methods write to the buffer at
 * inputBuffer. flushInputs first applies queued processor additions and removals. It then
 * dispatches keys and touches from the buffer at outputBuffer, and finally clears that buffer and
 * swaps the two indices. Events added before one flush are therefore delivered by the following
 * flush, and the shared instance is reached through getInstace.
 */
package com.brarotra.framework.touch;

import java.util.ArrayList;
import java.util.LinkedList;

public final class TouchManager
{
	public interface TouchProcessor
	{
		void touchAction(int posX, int posY, int action);
	}
	
	public interface KeyProcessor
	{
		void flushKeys(int[] keys, int count);
	}
	
	/**
	 * Growable store of touches as flat x, y, action triples, plus a fixed-size key array; clear
	 * only resets the counts and leaves old values in the arrays.
	 */
	public static class TouchBuffer
	{
		/**
		 * Current touch capacity in triples, doubled by addTouch, so it is per-instance state
		 * rather than a constant.
		 */
		int MAX_COUNT = 128;
		
		final int dimention = 3;
		
		int[] touches;
		int touchCount;
		
		int[] keys;
		int keyCount;
		
		public TouchBuffer()
		{
			touches = new int[MAX_COUNT * dimention];
			
			// Holds at most 32 key codes per buffer; addKey drops any beyond that.
			keys = new int[32];
		}
		
		public void addKey(int keyCode)
		{
			if (keyCount >= 32)
				return;
			
			keys[keyCount] = keyCode;
			keyCount++;
		}
		
		/**
		 * Writes the triple at index 3 * touchCount, then grows once the count reaches capacity,
		 * so there is always room for the next write. Example: the 128th touch fills indices 381
		 * to 383, the count becomes 128, and the array is replaced by one for 256 triples with the
		 * old 384 values copied over.
		 */
		public void addTouch(int x, int y, int action)
		{
			int index = touchCount * dimention;
			touches[index] = x;
			touches[index + 1] = y;
			touches[index + 2] = action;
			touchCount++;
			
			if (touchCount >= MAX_COUNT)
			{
				int newMaxCount = MAX_COUNT * 2;
				int[] newTouches = new int[newMaxCount * dimention];
				
				System.arraycopy(touches, 0, newTouches, 0, MAX_COUNT * dimention);
				touches = newTouches;
				MAX_COUNT = newMaxCount;
			}
		}
		
		public int getTouchCount()
		{
		    return touchCount;
		}
		
		/**
		 * Returns the backing array, which is usually longer than the stored data; only the first
		 * 3 * getTouchCount() entries are valid.
		 */
		public int[] getTouches()
		{
		    return touches;
		}
		
		public int getKeyCount()
		{
		    return keyCount;
		}
		
		public int[] getKeys()
		{
		    return keys;
		}
		
		public void clear()
		{
		    touchCount = 0;
		    keyCount = 0;
		}
	}
	
	/**
	 * The two buffers swap roles: inputBuffer receives new events and outputBuffer is the one
	 * being dispatched, and the two indices are always 0 and 1 in some order.
	 */
	private TouchBuffer[] buffers = new TouchBuffer[2];
	private int inputBuffer = 0;
	private int outputBuffer = 1;
    private TapGesture tapGesture = new TapGesture();

	/**
	 * Processor changes are queued here and applied only by sync at the start of flushInputs, so
	 * the processor lists are not changed while flushInputs iterates over them.
	 */
	private LinkedList<TouchProcessor> touchWaitToAdd = new LinkedList<TouchManager.TouchProcessor>();
    private LinkedList<TouchProcessor> touchWaitToDelete = new LinkedList<TouchManager.TouchProcessor>();
    private ArrayList<TouchProcessor> touchProcessors = new ArrayList<TouchProcessor>();
    
    private LinkedList<KeyProcessor> keyWaitToAdd = new LinkedList<TouchManager.KeyProcessor>();
    private LinkedList<KeyProcessor> keyWaitToDelete = new LinkedList<TouchManager.KeyProcessor>();
    private ArrayList<KeyProcessor> keyProcessors = new ArrayList<TouchManager.KeyProcessor>();
    
    /**
     * When true, addKey and addTouch discard their input; flushInputs still dispatches what is
     * already buffered.
     */
    private boolean isStoped;
    
   
    private static TouchManager instance = new TouchManager();;
    public static TouchManager getInstace()
    {
    	return instance;
    }
    private TouchManager()
	{
    	buffers[0] = new TouchBuffer();
    	buffers[1] = new TouchBuffer();
	}
	
	public void addKey(int keyCode)
	{
		if (isStoped)
            return;
		
		buffers[inputBuffer].addKey(keyCode);
	}
	
	public void addTouch(int x, int y, int action)
    {
        if (isStoped)
            return;
        
        buffers[inputBuffer].addTouch(x, y, action);
    }
	
	/**
	 * Clears the buffer just dispatched and makes it the new input buffer, while the buffer that
	 * collected input becomes the next one to dispatch.
	 */
	public void switchBuffer()
	{
		buffers[outputBuffer].clear();
		
		int temp = inputBuffer;
		inputBuffer = outputBuffer;
		outputBuffer = temp;
	}
	
	/**
	 * Queues a processor for addition and cancels any pending removal of it, so only the last of
	 * add and remove before a flush takes effect; null is ignored.
	 */
	public void add(TouchProcessor item)
    {
        if (item != null)
        {
            if (!touchWaitToAdd.contains(item))
                touchWaitToAdd.add(item);
            
            if (touchWaitToDelete.contains(item))
                touchWaitToDelete.remove(item); 
        }
    }

    public void remove(TouchProcessor item)
    {
        if (item != null)
        {
            if (!touchWaitToDelete.contains(item))
                touchWaitToDelete.add(item);
            
            if (touchWaitToAdd.contains(item))
                touchWaitToAdd.remove(item);
        }
    }
    
    public void add(KeyProcessor item)
    {
    	if (item != null)
    	{
    		if (!keyWaitToAdd.contains(item))
    			keyWaitToAdd.add(item);
    		
    		if (keyWaitToDelete.contains(item))
    			keyWaitToDelete.remove(item);
    	}
    }
    
    public void remove(KeyProcessor item)
    {
    	if (item != null)
    	{
    		if (!keyWaitToDelete.contains(item))
    			keyWaitToDelete.add(item);
    		
    		if (keyWaitToAdd.contains(item))
    			keyWaitToAdd.remove(item);
    	}
    }
	
	/**
	 * Sync runs first so processors registered since the last flush see this batch. Keys then go
	 * to every key processor, but only when at least one key is buffered. Each touch then goes to
	 * every touch processor in registration order, followed by tapGesture.
	 */
	public void flushInputs()
	{
	    sync();
		
	    if (getKeyCount() > 0) 
            for (int i = 0; i < keyProcessors.size(); i++)
            {
                keyProcessors.get(i).flushKeys(getKeys(), getKeyCount());
            }
		
	    int[] touches = getTouches();
        int count = getTouchCount();
        
        for (int i = 0; i < count; i++)
        {
            for (int j = 0; j < touchProcessors.size(); j++)
            {
                // Touch i occupies indices 3i, 3i + 1 and 3i + 2; for i = 2 that is x at 6, y at 7
                // and action at 8.
                touchProcessors.get(j).touchAction(touches[i * 3], touches[i * 3 + 1], touches[i * 3 + 2]);
            }
            
            tapGesture.touchAction(touches[i * 3], touches[i * 3 + 1], touches[i * 3 + 2]);
        }

        // Must come last, because it clears the buffer whose arrays were just passed to the
        // processors.
        switchBuffer();
	}
	
    public void cancelGestures()
    {
    	tapGesture.cancel();
    }
    
	/**
	 * These getters read the output buffer, the batch being dispatched, not the one currently
	 * receiving input.
	 */
	public int getKeyCount()
	{
	    return buffers[outputBuffer].getKeyCount();
	}
	
	public int[] getKeys()
	{
	    return buffers[outputBuffer].getKeys();
	}
	
	public int getTouchCount()
    {
        return buffers[outputBuffer].getTouchCount();
    }
    
    public int[] getTouches()
    {
        return buffers[outputBuffer].getTouches();
    }
    
    public void setStoped(boolean isStoped)
    {
        this.isStoped = isStoped;
    }

    public boolean isStoped()
    {
        return isStoped;
    }
    
	/**
	 * Applies queued additions before queued removals; additions skip processors already
	 * registered, so a processor is never listed twice.
	 */
	private void sync()
    {
        if (!touchWaitToAdd.isEmpty())
        {
            for (TouchProcessor item : touchWaitToAdd)
                if (!touchProcessors.contains(item))
                    touchProcessors.add(item);
            touchWaitToAdd.clear();
        }
        
        if (!touchWaitToDelete.isEmpty())
        {
            for (TouchProcessor item : touchWaitToDelete)
                touchProcessors.remove(item);
            touchWaitToDelete.clear();
        }
        
        if (!keyWaitToAdd.isEmpty())
        {
        	for (KeyProcessor item : keyWaitToAdd)
                if (!keyProcessors.contains(item))
                	keyProcessors.add(item);
        		// Runs once, after the loop: the for body is only the if.
        		keyWaitToAdd.clear();
        }
        
        if (!keyWaitToDelete.isEmpty())
        {
        	for (KeyProcessor item : keyWaitToDelete)
                keyProcessors.remove(item);
        	keyWaitToDelete.clear();
        }
    }
}
