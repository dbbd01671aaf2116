/*
 * Draws a straight textured strip between two points as one quad, with the texture tiled along its
 * length and optionally scrolling. setStartEnd computes the midpoint, length, angle and tile
 * count, and writes the tile count into this instance's texture-coordinate buffer. update shifts
 * those coordinates by speed each frame. render moves to the midpoint, rotates, scales the shared
 * default quad to length by thick, and draws it with premultiplied-alpha blending.
 */
package com.brarotra.explode.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.utilities.IOUtility;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line 
{
    private Vector2 position;
    private float unitLength;
    private float thick;
    private float length;
    private float angle;
    
    private float red = 1, green = 1, blue = 1, alpha = 1;
    private float textureUnit;
    private float offset;
    private float speed;
    private Texture lineTexture;
    
    private final FloatBuffer vertexBuffer = GraphicsManager.getInstance().getDefaultVertexBuffer();
    /**
     * Four (u, v) pairs; setStartEnd and update overwrite only the u values at indices 0, 2, 4 and
     * 6.
     */
    private static final float[] textureCoords = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    private final FloatBuffer lineTextureCoordsBuffer = IOUtility.createFloatBuffer(textureCoords);
    
    public Line(float thick, float unitLength, int textureId)
    {
        this.position = new Vector2();
        this.thick = thick;
        this.unitLength = unitLength;
        
        lineTexture = TextureManager.getInstance().getTexture(textureId);
        // REPEAT on the u axis lets u run past 1 so the texture tiles along the strip; v is
        // clamped.
        lineTexture.setGLPara(GL10.GL_LINEAR, GL10.GL_LINEAR, GL10.GL_REPEAT, GL10.GL_CLAMP_TO_EDGE);
    }
    
    public void setStartEnd(Vector2 start, Vector2 end)
    {
        Vector2.getCenter(start, end, position);
        Vector2 line = Vector2.substract(end, start);
        length = line.normalize();
        // The strip lies along x and is turned to the line's direction, in degrees for glRotatef.
        angle = MathUtils.radToDeg((float)Math.atan2(line.Y, line.X));
        
        // Tiles per strip: a length of 300 with unitLength 100 gives u from 0 to 3, so three
        // copies.
        textureUnit = length / unitLength;
        lineTextureCoordsBuffer.put(0, 0.0f);
        lineTextureCoordsBuffer.put(2, 0.0f);
        lineTextureCoordsBuffer.put(4, textureUnit);
        lineTextureCoordsBuffer.put(6, textureUnit);
    }
    
    public void setSpeed(float speed)
    {
        this.speed = speed;
    }
    
    public void update(float elapsedTime)
    {
        if (speed != 0)
        {
            // offset is kept strictly between -1 and 1; whole units can be dropped because the
            // texture repeats every unit. With speed 0.5 and elapsedTime 3, offset 1.5 becomes
            // 0.5.
            offset += speed * elapsedTime;
            while (offset >= 1f) offset -= 1f;
            while (offset <= -1f) offset += 1f;
            
            lineTextureCoordsBuffer.put(0, offset);
            lineTextureCoordsBuffer.put(2, offset);
            lineTextureCoordsBuffer.put(4, offset + textureUnit);
            lineTextureCoordsBuffer.put(6, offset + textureUnit);
        }

    }
    
    public void render(GL10 gl, float elapsedTime)
    {
        lineTexture.bindTexture();
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // rgb is multiplied by alpha to match the GL_ONE source factor set above.
        gl.glColor4f(alpha * red, alpha * green, alpha * blue, alpha);
        gl.glPushMatrix();
        gl.glTranslatef(position.X, position.Y, 0);
        gl.glRotatef(angle, 0, 0, 1);
        // These apply to the vertices in reverse order: scale to length by thick, then rotate,
        // then move to the midpoint.
        gl.glScalef(length, thick, 1);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, lineTextureCoordsBuffer);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }
    
    public float getX()
    {
        return position.X;
    }
    
    public void setX(float x)
    {
        position.X = x;
    }
    
    public float getY()
    {
        return position.Y;
    }
    
    public void setY(float y)
    {
        position.Y = y;
    }

    public void setColor(float r, float g, float b) 
    {
        red = r;
        green = g;
        blue = b;
    }

    public void setAlpha(float alpha) 
    {
        this.alpha = alpha;
    }
}
