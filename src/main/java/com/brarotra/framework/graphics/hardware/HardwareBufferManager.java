package com.brarotra.framework.graphics.hardware;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

/**
 * Keeps every hardware buffer, so all of them follow a change of GL context: deviceLost forgets
 * their GL names, deviceReset re-creates and re-fills them.
 */
public final class HardwareBufferManager
{
    private static HardwareBufferManager instance = new HardwareBufferManager();
    public static HardwareBufferManager getInstance()
    {
        return instance;
    }

    /**
     * Holds each buffer, keeping it reachable, until that buffer is disposed.
     */
    private ArrayList<HardwareBuffer> buffers = new ArrayList<HardwareBuffer>();

    private HardwareBufferManager()
    {
    }

    void add(HardwareBuffer buffer)
    {
        buffers.add(buffer);
    }

    void remove(HardwareBuffer buffer)
    {
        buffers.remove(buffer);
    }

    /**
     * Call when the context is gone, before deviceReset with the new one. No GL call is made here.
     */
    public void deviceLost(GL11 gl)
    {
        for (HardwareBuffer buffer : buffers)
            buffer.deviceLost();
    }

    /**
     * Each buffer that has data gets a fresh name and its upload in the current context.
     */
    public void deviceReset(GL11 gl)
    {
        for (HardwareBuffer buffer : buffers)
            buffer.deviceReset(gl);
    }
}
