/*
 * An entity with a manager-given id, updated with elapsed seconds; permanent ones outlive scene
 * changes.
 */
package com.brarotra.framework.entities;

import com.brarotra.framework.resources.Disposable;

public interface Entity extends Disposable
{
    int getId();
    
    void setId(int id);
    
    void update(float elapsedTime);
    
    boolean isPermanent();
}
