package com.brarotra.framework.graphics.hardware;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.resources.AbstractDisposable;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL11;

/**
 * A GL11 buffer object that keeps the data it was filled with, so HardwareBufferManager can
 * re-create it in a new GL context. Every buffer is registered with the manager until disposed.
 */
abstract class HardwareBuffer extends AbstractDisposable
{
    private final int target;
    private final int bytesPerElement;
    private int bufferId;
    private Buffer data;
    private int usage;

    HardwareBuffer(int target, int bytesPerElement)
    {
        this.target = target;
        this.bytesPerElement = bytesPerElement;
        // Registered from construction on, before any data, so deviceReset passes over it until
        // fill has run.
        HardwareBufferManager.getInstance().add(this);
    }

    /**
     * Uploads the data from its position to its limit; the buffer's content is kept by reference.
     */
    protected void fill(GL11 gl, Buffer data, int usage)
    {
        // The duplicate has its own position and limit over the same content. Moving the caller's
        // buffer later does not change what deviceReset uploads.
        this.data = data.duplicate();
        this.usage = usage;
        upload(gl);
    }

    private void upload(GL11 gl)
    {
        // A name is generated only when none is held. A refill reuses it, and the first upload
        // after deviceLost gets a new one.
        if (bufferId == 0)
        {
            int[] ids = new int[1];
            gl.glGenBuffers(1, ids, 0);
            bufferId = ids[0];
        }
        gl.glBindBuffer(target, bufferId);
        // The size in bytes is the elements from position to limit times the element size: 6
        // shorts give 12 bytes.
        gl.glBufferData(target, data.remaining() * bytesPerElement, data, usage);
        // Leaves no buffer bound, so later client-side pointer and draw calls are not read as
        // offsets into this one.
        gl.glBindBuffer(target, 0);
    }

    protected void bind(GL11 gl)
    {
        gl.glBindBuffer(target, bufferId);
    }

    protected void unbind(GL11 gl)
    {
        gl.glBindBuffer(target, 0);
    }

    /**
     * The GL context is gone, and the buffer's name with it.
     */
    void deviceLost()
    {
        bufferId = 0;
    }

    /**
     * A new GL context: a filled buffer gets a new name and its data again.
     */
    void deviceReset(GL11 gl)
    {
        if (data != null)
            upload(gl);
    }

    @Override
    protected void disposeInternal()
    {
        // Unregistered first, so no later deviceReset can re-create the buffer.
        HardwareBufferManager.getInstance().remove(this);
        GL11 gl = GraphicsManager.getInstance().getGL11();
        // Without a name or a current GL11 there is nothing to delete. The name and data are
        // dropped either way.
        if (bufferId != 0 && gl != null)
            gl.glDeleteBuffers(1, new int[] { bufferId }, 0);
        bufferId = 0;
        data = null;
    }
}
