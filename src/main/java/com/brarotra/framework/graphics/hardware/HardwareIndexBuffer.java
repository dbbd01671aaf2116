package com.brarotra.framework.graphics.hardware;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Index buffer object of unsigned short vertex indices, drawn as triangles.
 */
public class HardwareIndexBuffer extends HardwareBuffer
{
    public HardwareIndexBuffer()
    {
        super(GL11.GL_ELEMENT_ARRAY_BUFFER, Short.BYTES);
    }

    public void fillBufferData(GL11 gl, ShortBuffer data, int usage)
    {
        fill(gl, data, usage);
    }

    /**
     * Draws indexCount indices from firstIndex on; GL takes the offset in bytes.
     */
    public void drawElements(GL11 gl, int indexCount, int firstIndex)
    {
        // Bound only for this draw, so later index arrays stay client-side.
        bind(gl);
        // The last argument is a byte offset into the bound buffer: firstIndex 6 starts 12 bytes
        // in.
        gl.glDrawElements(GL10.GL_TRIANGLES, indexCount, GL10.GL_UNSIGNED_SHORT, firstIndex * Short.BYTES);
        unbind(gl);
    }
}
