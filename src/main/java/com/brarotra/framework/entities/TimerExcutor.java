/*
 * An entity that counts its time down by each frame's elapsed time; when the time reaches zero or
 * below, it runs the callback and deletes itself.
 */
package com.brarotra.framework.entities;

import com.brarotra.framework.Skeleton.AbstractEntity;
import com.brarotra.framework.utilities.Excute;

public class TimerExcutor extends AbstractEntity
{   
    private Excute excute;
    private float time;
    
    public TimerExcutor(float time, Excute excute)
    {
        this.excute = excute;
        this.time = time;
    }

    @Override
    public void update(float elapsedTime)
    {
        time -= elapsedTime;
        if (time <= 0)
        {
            excute.excute();
            delete();
        }
    }
    
}
