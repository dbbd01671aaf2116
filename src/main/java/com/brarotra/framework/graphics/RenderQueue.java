/*
 * Keeps renderables in one list per priority and draws the lists from lowest ordinal upward, each
 * in the order its items were synced in. Add and Remove only record requests in two pending lists,
 * and render applies them through sync before drawing. So changes made during a frame show from
 * the next render on. Each request cancels any opposite pending request for the same item, so an
 * item never sits in both pending lists.
 */
package com.brarotra.framework.graphics;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Queue of renderable instances.
 */
final class RenderQueue
{
    private LinkedList<Renderable> waitToAdd = new LinkedList<Renderable>();
    private LinkedList<Renderable> waitToDelete = new LinkedList<Renderable>();
    
    // One list per priority, indexed by ordinal.
    private ArrayList<Renderable>[] renderables = (ArrayList<Renderable>[]) Array.newInstance(ArrayList.class, 5);

    /**
     * Length 5 must match the number of PRIORITY constants, or an ordinal would index past the
     * array.
     */
    public RenderQueue()
    {
    	for (int i = 0; i < renderables.length; ++i)
    	{
    		renderables[i] = new ArrayList<Renderable>();
    	}
    }
    
    /**
     * Render all in renderables.
     * 
     * @param gl render graphics
     * @param elapsedTime elapsed time since last render
     */
    public void render(GL10 gl, float elapsedTime)
    {
        sync();
     
        for (int i = 0; i < renderables.length; ++i)
        {
        	ArrayList<Renderable> items = renderables[i];
        	// Membership changes only in sync, before this loop, so the size stays fixed while
        	// drawing.
        	for (int j = 0; j < items.size(); ++j)
        	{
        		items.get(j).render(gl, elapsedTime);
        	}
        }
    }

   /**
     * Add to renderables.
     * 
     * @param item item to add
     */
    public void Add(Renderable item)
    {
        if (item == null)
        {
            return;
        }
        if (!waitToAdd.contains(item))
        {
            waitToAdd.add(item);
        }
        if (waitToDelete.contains(item))
        {
            waitToDelete.remove(item);
        }
    }

    /**
     * Remove from renderables.
     * 
     * @param item item to remove
     */
    public void Remove(Renderable item)
    {
        if (item == null)
        {
            return;
        }
        if (!waitToDelete.contains(item))
        {
            waitToDelete.add(item);
        }
        if (waitToAdd.contains(item))
        {
            waitToAdd.remove(item);
        }
    }

    /**
     * Clear all renderables.
     */
    public void clear()
    {
    	for (ArrayList<Renderable> items : renderables)
    	{
    		items.clear();
    	}
    	waitToAdd.clear();
    	waitToDelete.clear();
    }

    public boolean contains(Renderable item)
    {
        return renderables[item.getPriority().ordinal()].contains(item);
    }

    /**
     * Synchronize renderables.
     */
    private void sync()
    {
        if (!waitToAdd.isEmpty())
        {
        	// Adds are applied before removals. An item already live is skipped, so it never
        	// appears twice in a list.
        	Renderable item = waitToAdd.poll();
        	while (item != null)
            {
        		if (!contains(item))
        		{
        			renderables[item.getPriority().ordinal()].add(item);
        		}
        		item = waitToAdd.poll();
            }
        }
        
        if (!waitToDelete.isEmpty())
        {
        	Renderable item = waitToDelete.poll();
        	while (item != null)
            {
        		// Searches the list chosen by the item's priority at this moment.
        		renderables[item.getPriority().ordinal()].remove(item);
        		item = waitToDelete.poll();
            }
        }
    }
}
