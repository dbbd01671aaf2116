/*
 * Pairs a physics body from the parent entity with a Sprite2D and keeps the sprite's position and
 * angle in step with it. Subclasses build the body with initiateRectPhysics or
 * initiateCirclePhysics, which pass the shared static material values, and update copies the
 * body's pose to the sprite each frame. Position is the piece's centre, and the edge getters treat
 * smaller Y as the top.
 */
package com.brarotra.explode.entities.ragdoll;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.physics.PhysicsalRenderableListenerEntity;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public abstract class Piece extends PhysicsalRenderableListenerEntity
{
    /**
     * Collision filter that Ragdoll applies to each loose piece when it breaks apart; the mask
     * accepts categories 0x0001 and 0x0002.
     */
    public final static int categoryBits = 0x0001;
    public final static int maskBits = 0x0001 | 0x0002;
    public final static int groupIndex = 1;

    /**
     * Read only when a body is created in initiateRectPhysics or initiateCirclePhysics.
     */
    public static float density = 0.25f;
    public static float friction = 0.5f;
    public static float restitution = 0.3f;

    /**
     * Drawn size comes from the constructor and can differ from the physics shape size passed to
     * the initiate methods.
     */
    private Sprite2D texture = new Sprite2D();

    private float width;
    private float height;

    public Piece(Integer resourceId, float width, float height)
    {
        texture.setTexId(resourceId);
        texture.setSize(width, height);

        this.width = width;
        this.height = height;
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        texture.render(elapsedTime);
    }

    @Override
    public void SyncPhysicsPosition()
    {
        // The parent call runs first so position and angle hold the body's latest values before
        // the sprite copies them.
        super.SyncPhysicsPosition();

        texture.setPosition(position.X, position.Y, angle);
    }
    
    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
        
        texture.setPosition(position.X, position.Y);
    }
    
    @Override
    public void setAngle(float angle)
    {
        super.setAngle(angle);
        
        texture.setAngle(angle);
    }

    @Override
    public float getWidth()
    {
        return width;
    }

    @Override
    public float getHeight()
    {
        return height;
    }

    @Override
    public float getLeft()
    {
        // For example, X 100 and width 20 give a left edge of 90.
        return position.X - 0.5f * width;
    }

    @Override
    public float getRight()
    {
        return position.X + 0.5f * width;
    }

    @Override
    public float getTop()
    {
        return position.Y - 0.5f * height;
    }

    @Override
    public float getBottom()
    {
        return position.Y + 0.5f * height;
    }

    public void setCenterTop(float centerX, float top)
    {
        // For example, top 50 and height 30 put the centre at Y 65.
        setPosition(centerX, top + 0.5f * height);
    }

    public void setCenterBottom(float centerX, float bottom)
    {
        setPosition(centerX, bottom - 0.5f * height);
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
    }

    @Override
    public void update(float elapsedTime)
    {
        SyncPhysicsPosition();
    }

    protected void initiateRectPhysics(float width, float height)
    {
        // The body must exist before getBody is handed to the shape factory.
        createBody();
        PhysicsManager.instance.createRect(getBody(), width, height, density, friction, restitution);
    }

    protected void initiateCirclePhysics(float radius)
    {
        createBody();
        PhysicsManager.instance.createCircle(getBody(), radius, density, friction, restitution);
    }
}
