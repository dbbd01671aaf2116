/*
 * Drives the physics layer through the game's own host loop. Each test builds bodies with the box
 * helper, advances time with host.run or host.frame, and asserts on positions, angles, joints or
 * events. The @Before method starts the player, clears all entities and lays a ground edge across
 * 800 pixels at y 400, so every test shares that floor. Coordinates are screen pixels with y
 * growing downward, as the box falling from 100 toward 400 shows. The tolerances leave room for
 * the solver's settling.
 */
package com.brarotra.framework.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.CollisionEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.math.Vector2;
import com.brarotra.explode.Player;
import com.brarotra.host.GameHost;
import com.talravo.b2Body;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Bodies, contacts and joints as the game's frame loop steps them.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicsTest
{
    private static final float GROUND_Y = 400;
    private GameHost host;

    @Before
    public void startWithAGround()
    {
        host = Player.play();
        // Each test starts with an empty world but for the ground.
        EntityManager.getInstance().clearAll();
        Edges ground = new Edges();
        ground.vertices = new float[] { 0, GROUND_Y, 800, GROUND_Y };
        PhysicsManager.instance.addEdgesToGround(ground, 0.4f, 0);
    }

    private static TextureEntity box(float x, float y, float size, boolean isStatic)
    {
        // Each box is a square of the given size, centred at x, y. Every box passes the same 1,
        // 0.5, 0 arguments to createRect, and setStatic, when asked for, comes after the fixture
        // is made.
        TextureEntity box = new TextureEntity(size, size);
        box.setPosition(x, y);
        box.createBody();
        PhysicsManager.instance.createRect(box.getBody(), size, size, 1, 0.5f, 0);
        if (isStatic)
            box.setStatic();
        return box;
    }

    @Test
    public void aBodyFallsOntoTheGroundEdgeAndComesToRest()
    {
        TextureEntity box = box(200, 100, 40, false);
        host.run(1);
        // After one second the box that started at y 100 is expected to be still falling: past
        // 150, but not yet down to its resting height.
        assertTrue(box.getY() > 150 && box.getY() < GROUND_Y - 20);
        host.run(4);
        // A 40-pixel box rests with its centre half its size above the ground line: 400 - 20 =
        // 380.
        assertEquals(GROUND_Y - 20, box.getY(), 1.5f);
        // By five seconds in all, the resting box is expected to have gone to sleep.
        assertFalse(box.isAwake());
    }

    @Test
    public void aContactOfABodyWithItsCallbackOnPostsACollisionNamingBothIds()
    {
        TextureEntity floor = box(500, 300, 60, true);
        // Only the floor box has its collision callback turned on, so each reported collision
        // should involve it.
        floor.getBody().SetCollisionCallback(true);
        TextureEntity faller = box(500, 150, 20, false);
        final List<CollisionEvent> collisions = new ArrayList<CollisionEvent>();
        EventManager.getInstance().addListener(EventType.Collide, new EventListener()
        {
            @Override
            public void HandleEvent(AbstractEvent e)
            {
                collisions.add((CollisionEvent) e);
            }
        });
        // A third box falls onto the ground at x 100, far from the floor box. The final loop
        // expects no event from that contact.
        box(100, 150, 20, false);

        host.run(1.5f);
        assertFalse(collisions.isEmpty());
        CollisionEvent first = collisions.get(0);
        // tryGetOtherId gives the other body of the pair for either id, and NON_EXIST for an id
        // that is not in the pair.
        assertEquals(faller.getId(), first.tryGetOtherId(floor.getId()));
        assertEquals(floor.getId(), first.tryGetOtherId(faller.getId()));
        assertEquals(CollisionEvent.NON_EXIST, first.tryGetOtherId(12345));
        Vector2 touch = new Vector2();
        first.getCollisionPos(touch);
        // 270 is the top face of the floor box: 300 - 60 / 2.
        assertEquals(270, touch.Y, 3);
        for (CollisionEvent collision : collisions)
            assertTrue(collision.tryGetOtherId(floor.getId()) == faller.getId());
    }

    @Test
    public void aRevoluteJointSwingsItsBodyOnlyUpToItsLimit()
    {
        TextureEntity pivot = box(300, 100, 20, true);
        TextureEntity arm = box(360, 100, 20, false);
        RevoluteJoint joint = new RevoluteJoint();
        // Jointed again with wider limits: only the new joint holds the arm.
        joint.jointBodies(pivot.getBody(), arm.getBody(), 300, 100, -0.2f, 0.2f);
        joint.jointBodies(pivot.getBody(), arm.getBody(), 300, 100, -0.5f, 0.5f);
        host.run(3);
        // The arm, 60 pixels beside the pivot, swings under gravity. It is expected to stop at
        // 0.5, the second joint's limit, not at 0.2.
        assertEquals(0.5f, joint.getJointAngle(), 0.05f);
        // The joint's anchor stays at the pivot, x 300.
        assertEquals(0, joint.getPosition().X - 300, 1);
    }

    @Test
    public void lineAndPrismaticJointsSlideAlongTheirAxisUpToTheUpperLimit()
    {
        TextureEntity railA = box(200, 100, 20, true);
        TextureEntity sliderA = box(200, 100, 20, false);
        // The axis (1, 1) is diagonal, so sliding along it moves the body equally in x and y.
        LineJoint line = new LineJoint(railA.getBody(), sliderA.getBody(), new Vector2(200, 100), new Vector2(1, 1));
        line.jointBodies(-10, 60);

        TextureEntity railB = box(500, 100, 20, true);
        TextureEntity sliderB = box(500, 100, 20, false);
        PrismaticJoint prismatic = new PrismaticJoint(railB.getBody(), sliderB.getBody(), new Vector2(500, 100), new Vector2(1, 1));
        prismatic.jointBodies(-10, 20);
        // As with the revolute joint, the second jointBodies call is the one whose limits are
        // expected to hold: 40, not 20.
        prismatic.jointBodies(-10, 40);

        host.run(2);
        // Each slider is expected to slide down its axis until it reaches the upper limit of its
        // joint: 60 here and 40 for the prismatic one. The next assertion checks that the x and y
        // offsets stay equal.
        assertEquals(60, line.getJointTranslation(), 3);
        assertEquals(sliderA.getX() - 200, sliderA.getY() - 100, 1);
        assertEquals(40, prismatic.getJointTranslation(), 2);
        assertEquals(sliderB.getX() - 500, sliderB.getY() - 100, 1);
    }

    @Test
    public void aMouseJointDragsItsBodyToTheTarget()
    {
        TextureEntity box = box(300, 380, 20, false);
        MouseJoint mouse = new MouseJoint();
        // The maximum force is 1000 times the body's mass, far more than gravity's pull, so the
        // body can be lifted to the target.
        mouse.createJoint(box.getBody(), 300, 380, 1000 * box.GetMass());
        mouse.setTarget(450, 200);
        host.run(2);
        assertEquals(450, box.getX(), 5);
        assertEquals(200, box.getY(), 5);
    }

    @Test
    public void aBridgeBetweenTwoPostsHoldsALoadAndASpringHangsItsBodyAtItsStretch()
    {
        TextureEntity left = box(200, 250, 20, true);
        TextureEntity right = box(600, 250, 20, true);
        Bridge bridge = Bridge.createFixedBridge(50, 10, left.getBody(), new Vector2(210, 250), right.getBody(), new Vector2(590, 250), 8, 1, 0.5f, 0);
        TextureEntity load = box(400, 150, 30, false);
        host.run(4);
        // The load, dropped from 150, is expected to come to rest on the bridge: between 230 and
        // 300, well above the ground at 400.
        assertTrue(load.getY() < 300);
        assertTrue(load.getY() > 230);
        bridge.dispose();

        // Each plank lies along its bridge, so the planks of an upright one leave room beside it.
        TextureEntity top = box(400, 100, 20, true);
        TextureEntity bottom = box(400, 380, 20, true);
        Bridge upright = Bridge.createFixedBridge(50, 10, top.getBody(), new Vector2(400, 110), bottom.getBody(), new Vector2(400, 370), 6, 1, 0.5f, 0);
        // x 422 is 22 pixels to the right of the upright bridge's line at x 400, and the 10-pixel
        // box dropped there is expected to fall past it.
        TextureEntity passing = box(422, 20, 10, false);
        host.run(3);
        // Being past 300 means the box has gone by most of the bridge, which spans y 110 to 370.
        assertTrue(passing.getY() > 300);
        upright.dispose();

        TextureEntity hook = box(100, 50, 10, true);
        TextureEntity weight = box(100, 100, 20, false);
        // Spring forces are per screen pixel of stretch; this one should stretch 20 pixels.
        float k = weight.GetMass() * 10 / 20;
        Spring spring = new Spring(hook.getBody(), weight.getBody(), k, k, new Vector2(100, 50), new Vector2(100, 100));
        // The spring is stepped by hand, one frame's time in seconds before each of 400 host
        // frames.
        for (int i = 0; i < 400; i++)
        {
            spring.update(GameHost.FRAME_MILLIS / 1000f);
            host.frame();
        }
        assertEquals(20, weight.getY() - 100, 1);
    }

    @Test
    public void scaleVelocityScalesBothSpeedsAndANewBodyIsWhatSyncReads()
    {
        TextureEntity box = box(300, 100, 20, false);
        box.setLinearVelocity(100, -50);
        box.setAngularVelocity(2);
        // Halving (100, -50) and 2 gives (50, -25) and 1.
        box.scaleVelocity(0.5f);
        Vector2 velocity = new Vector2();
        box.getLinearVelocity(velocity);
        assertEquals(50, velocity.X, 0.01f);
        assertEquals(-25, velocity.Y, 0.01f);
        assertEquals(1, box.getAngularVelocity(), 0.001f);

        PhysicsBodyUtil util = new PhysicsBodyUtil();
        util.setBody(7, 100, 100, 0);
        b2Body other = PhysicsBodyUtil.createBody(600, 50, 1);
        // The second setBody replaces the first, so syncPhysics is expected to read the new body:
        // 600, 50 and angle 1.
        util.setBody(other);
        float[] data = util.syncPhysics();
        // data[1] and data[2] come back in physics units and are turned back into screen pixels
        // here.
        assertEquals(600, PhysicsManager.physicsToScreen(data[1]), 0.01f);
        assertEquals(50, PhysicsManager.physicsToScreen(data[2]), 0.01f);
        assertEquals(1, data[3], 0.001f);
    }
}
