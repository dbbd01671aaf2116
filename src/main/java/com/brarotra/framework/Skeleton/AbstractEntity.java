package com.brarotra.framework.Skeleton;

import com.brarotra.framework.entities.Entity;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.resources.AbstractDisposable;

/**
 * Entity that registers itself with EntityManager when built, so its id is valid inside subclass
 * constructors; a temporary entity is deleted at each scene change.
 */
public abstract class AbstractEntity extends AbstractDisposable implements Entity
{
    /**
     * Stays UNKNOWN_ID until the manager sets it through setId.
     */
    private int id = EntityManager.UNKNOWN_ID;
    /**
     * False by default, so an entity is temporary unless a subclass sets this.
     */
    protected boolean isPermanent;
    
    public AbstractEntity()
    {
        // Runs before any subclass constructor body, so the entity is registered even if a
        // subclass constructor then throws.
        EntityManager.getInstance().register(this);
    }
    
    public void delete()
    {
        EntityManager.getInstance().delete(this);
    }
    
    @Override
    public int getId()
    {
        return id;
    }
    
    @Override
    public void setId(int id)
    {
        this.id = id;
    }
    
    @Override
    public boolean isPermanent()
    {
        return isPermanent;
    }
    
    @Override
    public void update(float elapsedTime)
    {
    }
    
    @Override
    protected void disposeInternal()
    {
    }
}
