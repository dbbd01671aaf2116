package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * Instances that can render itself.
 */
public interface Renderable
{
    /**
     * The declaration order matters: each ordinal indexes RenderQueue's per-priority lists, of
     * which there are exactly five.
     */
    public enum PRIORITY
    {
    	LOWEST,
    	
        LOW,
        
        MIDDLE,
        
        HIGH,
        
        HIGHEST
    }
    
    /**
     * Priority of the instance. Renderables with a lower value are rendered before ones with a higher value.<br>
     * Renderables with a equal value are rendered according to the order they were added.
     * 
     * @return priority order of the instance
     */
    PRIORITY getPriority();
    
    /**
     * Method to render itself to the supplied graphics.
     * 
     * @param gl graphics to draw upon.
     * @param elapsedTime time since last render.
     */
    void render(GL10 gl, float elapsedTime);
}
