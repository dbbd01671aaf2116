/*
 * A single shared registry that gives entities integer ids and updates them each frame. register,
 * unregister and delete on active entities only queue the change. sync applies queued
 * registrations, then unregistrations, then deletions. It runs at the start of update, clearAll
 * and clearTemporary, so calls made during the update loop take effect at the next sync. Freed ids
 * go into a sorted pool, and the lowest one is reused first.
 */
package com.brarotra.framework.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;

public final class EntityManager
{
    private static EntityManager instance = new EntityManager();
    public static EntityManager getInstance()
    {
        return instance;
    }
    
    public static final int UNKNOWN_ID = -1;
    private boolean isInitialized;
    private int nextID = 1;
    
    private LinkedList<Entity> waitToRegisterEntities = new LinkedList<Entity>(); 
    private LinkedList<Entity> waitToDeleteEntities = new LinkedList<Entity>(); 
    private LinkedList<Entity> waitToUnregisterEntities = new LinkedList<Entity>();
    
    /**
     * Kept sorted so that allocateId hands out the lowest freed id.
     */
    private TreeSet<Integer> unusedIDs = new TreeSet<Integer>();
    private HashMap<Integer, Entity> entitiesMap = new HashMap<Integer, Entity>();
    private ArrayList<Entity> entities = new ArrayList<Entity>();
    
    private EntityManager()
    {
        
    }
    
    public void initiate()
    {
        if (!isInitialized)
        {   
            isInitialized = true;
        }
    }
    
    public void update(float elapsedTime)
    {
        sync();
        for (int i = 0; i < entities.size(); ++i)
            entities.get(i).update(elapsedTime);
    }
    
    /**
     * An active entity only has a pending unregister cancelled. Any other entity gets an id now
     * and joins the list at the next sync, and a repeat call before that sync is ignored.
     */
    public void register(Entity entity)
    {
        if (entity != null)
        {
            if (entitiesMap.containsKey(entity.getId()))
                waitToUnregisterEntities.remove(entity);
            else if (!waitToRegisterEntities.contains(entity))
            {
                entity.setId(allocateId());
                waitToRegisterEntities.add(entity);
            }
        }
    }
    
    /**
     * An entity that is still queued is dropped at once and its id returned. An active one is
     * queued and keeps its id until sync.
     */
    public void unregister(Entity entity)
    {
        if (entity != null)
        {
            if (waitToRegisterEntities.contains(entity))
            {
                recallId(entity.getId());
                entity.setId(UNKNOWN_ID);
                waitToRegisterEntities.remove(entity);
            }
            else if (entitiesMap.containsKey(entity.getId()))
                waitToUnregisterEntities.add(entity);
        }
    }
    
    /**
     * Active entities are disposed at the next sync. Anything else, including an entity only
     * queued for registration, is disposed now and pulled from both queues.
     */
    public void delete(Entity endity)
    {
        if (endity != null)
        {
            if (entitiesMap.containsKey(endity.getId()))
            {
                if (!waitToDeleteEntities.contains(endity))
                    waitToDeleteEntities.add(endity);
            }
            else
            {
                recallId(endity.getId());
                endity.dispose();
                endity.setId(UNKNOWN_ID);
                waitToRegisterEntities.remove(endity);
                waitToUnregisterEntities.remove(endity);
            }
        }
    }
    
    public void clearAll()
    {
        // sync runs first so that queued entities are in the list and get disposed too; the id
        // counter and unusedIDs are left as they are.
        sync();
        
        for (int i = 0; i < entities.size(); ++i)
            entities.get(i).dispose();
        
        entities.clear();
        entitiesMap.clear();
        waitToRegisterEntities.clear();
        waitToUnregisterEntities.clear();
        waitToDeleteEntities.clear();
    }
    
    public void clearTemporary()
    {
        sync();
        // Inside the loop delete only queues, so the list does not shrink while it is walked; the
        // second sync then removes and disposes those entities.
        for (int i = 0; i < entities.size(); ++i)
        {
            if (!entities.get(i).isPermanent())
                delete(entities.get(i));
        }
        
        sync();
        waitToRegisterEntities.clear();
        waitToUnregisterEntities.clear();
        waitToDeleteEntities.clear();
    }

    public Entity getEntityFromID(int id)
    {
        return entitiesMap.get(id);
    }
    
    /**
     * Example: with 2 and 5 freed and nextID at 7, successive calls return 2, 5, 7 and then 8.
     */
    public int allocateId()
    {
        int id;
        if (unusedIDs.size() > 0)
        {
            id = unusedIDs.first();
            unusedIDs.remove(id);
        }
        else
            id = nextID++;
        
        return id;
    }
    
    private void recallId(int id)
    {
        if (id != UNKNOWN_ID)
            unusedIDs.add(id);
    }

    private void sync()
    {
        if (!waitToRegisterEntities.isEmpty())
        {
            for (Entity endity : waitToRegisterEntities)
                add(endity);
            
            waitToRegisterEntities.clear();
        }
        
        if (!waitToUnregisterEntities.isEmpty())
        {
            for (Entity endity : waitToUnregisterEntities)
            {
                if (endity != null)
                {
                    int id = endity.getId();
                    remove(id);
                    endity.setId(UNKNOWN_ID);
                    recallId(id);
                }
            }
            
            waitToUnregisterEntities.clear();
        }
        
        while (waitToDeleteEntities.size() > 0)
        {
            Entity endity = waitToDeleteEntities.poll();
            if (endity != null)
            {
                // The id is read before it is reset, so remove and recallId get the real value. An
                // entity already unregistered in this sync now has UNKNOWN_ID, which recallId
                // ignores.
                int id = endity.getId();
                remove(id);
                endity.dispose();
                endity.setId(UNKNOWN_ID);
                recallId(id);
            }
        }
    }
    
    private void add(Entity entity)
    {
        // Skips ids that are already mapped, keeping at most one list entry per id.
        if (entity != null && !entitiesMap.containsKey(entity.getId()))
        {
            entities.add(entity);
            entitiesMap.put(entity.getId(), entity);
        }
    }
    
    /**
     * Returns null when the id is not mapped; otherwise it drops the entity from both the map and
     * the list.
     */
    private Entity remove(int id)
    {
        Entity entity = entitiesMap.remove(id);
        if (entity != null)
            entities.remove(entity);
        return entity;
    }
}
