/*
 * A static circular physics target drawn as a spinning star. When a collision event involving its
 * own id arrives, it is caught once: its body is destroyed and a Catched event is posted. From
 * then on it draws a fireworks burst prepared at construction instead of the star. It deletes
 * itself once every spark has faded.
 */
package com.brarotra.explode.entities;

import com.brarotra.blowup.R;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.CollisionEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.physics.PhysicsalRenderableListenerEntity;
import com.brarotra.ndk.graphics.OESSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public class Target extends PhysicsalRenderableListenerEntity
{
    private Sprite2D star;
    private boolean isCatched;
    private float radius;
    private FireworksEffect fireworksEffect;
    
    public Target(float originalX, float originalY)
    {
        addEventType(EventType.Collide);
        addListener();
        // Radius 15 scaled by the screen's y scale; the star sprite is a square twice that wide.
        radius = 15 * GraphicsManager.getInstance().getYScale();
        star = new Sprite2D(radius * 2f, radius * 2f);
        star.setTexId(R.array.altas1_target);
        
        OESSprite fireworksTexture = new OESSprite();
        fireworksTexture.setSize((int)(GraphicsManager.screenHeight() * 0.1f), (int)(GraphicsManager.screenHeight() * 0.1f));
        fireworksTexture.setTexId(R.array.altas1_particle);
        
        fireworksEffect = new FireworksEffect(fireworksTexture, 40);
        // The burst is seeded once here at the starting point, already in Explode state.
        // setPosition moves only the star, so the burst stays at these coordinates.
        fireworksEffect.prepareExplode(originalX, originalY, 0.2f * GraphicsManager.screenWidth(), GraphicsManager.screenHeight() * 0.1f);
        
        setPriority(Renderable.PRIORITY.HIGH);
        setVisible(true);
        
        initiatePhysics();
        setPosition(originalX, originalY);
    }
    
    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
        
        star.setPosition(position.X, position.Y);
    }

    @Override
    public void HandleEvent(AbstractEvent e) 
    {
        // isCatched makes this run once, so later collisions post no further Catched events.
        if (e.getType() == EventType.Collide && !isCatched)
        {
            CollisionEvent collisionEvent = (CollisionEvent)e;
            // NON_EXIST means the collision does not involve this target's id.
            if (collisionEvent.tryGetOtherId(getId()) != CollisionEvent.NON_EXIST)
            {
                isCatched = true;
                destroyBody();
                EventManager.getInstance().postEvent(new AbstractEvent(EventType.Catched));
            }
        }
    }

    @Override
    public void update(float elapsedTime) 
    {
        // Spin the star at a sixth of a turn per second
        star.setAngle(star.getAngle() + MathUtils.PIOver3 * elapsedTime);
        // The burst advances only after the catch, so it starts from its prepared state.
        if (isCatched)
        {
            fireworksEffect.update(elapsedTime);
            if (fireworksEffect.isFinished())
                delete();
        }
    }

    @Override
    public void render(GL10 gl, float elapsedTime) 
    {
        if (isCatched)
            fireworksEffect.render(gl, elapsedTime);
        else
            star.render(elapsedTime);
    }
    
    private void initiatePhysics()
    {
        createBody();
        getBody().SetCollisionCallback(true);

        PhysicsManager.instance.createCircle(getBody(), radius, 2.0f, 0.3f, 0f);
        setFilterData(2, 2, 1);
        setStatic();
    }
}
