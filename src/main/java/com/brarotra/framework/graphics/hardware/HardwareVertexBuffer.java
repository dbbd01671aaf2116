package com.brarotra.framework.graphics.hardware;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Vertex buffer object of 2-component float vectors, used as a vertex or a texture-coordinate
 * array.
 */
public class HardwareVertexBuffer extends HardwareBuffer
{
    public HardwareVertexBuffer()
    {
        super(GL11.GL_ARRAY_BUFFER, Float.BYTES);
    }

    public void fillBufferData(GL11 gl, FloatBuffer data, int usage)
    {
        fill(gl, data, usage);
    }

    /**
     * The vertex array reads this buffer until another pointer is set.
     */
    public void prepareVertexPointer(GL11 gl)
    {
        bind(gl);
        // With the buffer bound, the last argument is a byte offset, here its first element.
        // Stride 0 means tightly packed pairs.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, 0);
        unbind(gl);
    }

    public void prepareTexCoordPointer(GL11 gl)
    {
        bind(gl);
        // As with the vertex pointer, the texture-coordinate array keeps reading this buffer after
        // the unbind.
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
        unbind(gl);
    }
}
