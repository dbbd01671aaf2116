/*
 * Wraps a Sprite2D in a physics-aware entity and copies every size, position and angle change into
 * the sprite, so the sprite draws where the entity is. The size helpers let the sprite work out a
 * proportional size first and then copy it back into the entity. On each update the position and
 * angle are pulled from physics and pushed to the sprite, and render draws only the sprite.
 */
package com.brarotra.framework.physics;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public class TextureEntity extends PhysicsalRenderableListenerEntity
{
    protected Sprite2D texture;

    public TextureEntity()
    {
        texture = new Sprite2D();
    }

    public TextureEntity(int texId)
    {
        texture = new Sprite2D();
        texture.setTexId(texId);
    }

    /**
     * This is the only constructor that sets the entity's own size; the others leave it at the
     * base class's value.
     */
    public TextureEntity(float width, float height)
    {
        texture = new Sprite2D(width, height);
        super.setSize(width, height);
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        // The GL handle is not used; the sprite draws itself.
        texture.render(elapsedTime);
    }

    public void setTexId(int texId)
    {
        texture.setTexId(texId);
    }

    public Sprite2D getSprite()
    {
        return texture;

    }

    public void setSizeByPixelScale(float scale)
    {
        texture.setSizeByPixelScale(scale);
        // The sprite computes the scaled size, and the entity then copies it so both report the
        // same width and height.
        super.setSize(texture.getWidth(), texture.getHeight());
    }

    public void setWidthConstrainProportion(float width)
    {
        texture.setWidthConstrainProportion(width);
        super.setSize(texture.getWidth(), texture.getHeight());
    }

    public void setHeightConstrainProportion(float height)
    {
        texture.setHeightConstrainProportion(height);
        super.setSize(texture.getWidth(), texture.getHeight());
    }

    @Override
    public void setSize(float width, float height)
    {
        texture.setSize(width, height);
        super.setSize(width, height);
    }

    public void setCenterTop(float x, float y)
    {
        // The position is the centre, so the given point is offset by half the height; for
        // example, height 2 and y 10 give a centre y of 11.
        setPosition(x, y + 0.5f * getHeight());
    }

    public void setCenterBottom(float x, float y)
    {
        setPosition(x, y - 0.5f * getHeight());
    }

    @Override
    public void SyncPhysicsPosition()
    {
        super.SyncPhysicsPosition();
        // The base sync updates position and angle first, and the sprite then takes both values,
        // including the rotation.
        texture.setPosition(position.X, position.Y, angle);
    }

    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
        texture.setPosition(x, y);
    }

    @Override
    public void setAngle(float angle)
    {
        super.setAngle(angle);
        texture.setAngle(angle);
    }

    public void setColor(float red, float green, float blue)
    {
        texture.setColor(red, green, blue);
    }

    public void setOpacity(float opacity)
    {
        texture.setAlpha(opacity);
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {

    }

    @Override
    public void update(float elpasedTime)
    {
        // Update only follows the physics body; HandleEvent ignores all events.
        SyncPhysicsPosition();
    }
}
