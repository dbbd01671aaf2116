package com.brarotra.framework.physics;

import com.brarotra.framework.events.CollisionEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.SensorContactEvent;
import com.brarotra.framework.math.Vector2;
import com.talravo.Box2DWrapJNI;
import com.talravo.JNILibrary;
import com.talravo.b2Body;
import com.talravo.b2BodyDef;
import com.talravo.b2BodyType;
import com.talravo.b2ContactWrapper;
import com.talravo.b2MyContactListener;
import com.talravo.b2SensorContactWrapper;
import com.talravo.b2Vec2;
import com.talravo.b2World;

/**
 * Singleton around the one physics world of the run: screen and physics units, the ground body,
 * fixtures, and a fixed-step update that posts a CollisionEvent for each recorded contact.
 * Physics units are screen pixels divided by one scale, y pointing down as on the screen, so
 * gravity is +y.
 */
public class PhysicsManager
{
    /**
     * Created with the class. The world exists only after initiate.
     */
    public static final PhysicsManager instance = new PhysicsManager();

    private static final float GRAVITY = 10f;
    /**
     * The screen height is this many physics units (metres): 10 pixels a metre on the 320-pixel
     * reference screen the game's sizes are made for, so the simulation looks the same at any
     * resolution.
     */
    private static final float SCREEN_HEIGHT_IN_UNITS = 32f;
    private static final float TIME_STEP = 1f / 60f;
    private static final int MAX_STEPS_PER_UPDATE = 5;
    private static final int VELOCITY_ITERATIONS = 8;
    private static final int POSITION_ITERATIONS = 3;
    private static final int MAX_CONTACTS = 64;
    private static final int MAX_SENSOR_CONTACTS = 16;

    /**
     * Static, so the conversions work without the instance. It is 1 until initiate, and values
     * pass through unchanged before then.
     */
    private static float pixelsPerUnit = 1;

    private b2World world;
    private b2Body groundBody;
    private b2MyContactListener contactListener;
    private b2ContactWrapper[] contacts = new b2ContactWrapper[MAX_CONTACTS];
    private b2SensorContactWrapper[] sensorContacts = new b2SensorContactWrapper[MAX_SENSOR_CONTACTS];

    private float lowerX;
    private float lowerY;
    private float upperX;
    private float upperY;

    private boolean isStoped;
    private float elapsedTime;
    private float accumulatedTime;

    private PhysicsManager()
    {
    }

    /**
     * Makes the world, its ground body and the contact listener once, for a screen of the given
     * size; later calls keep them. Must run before any physics entity class loads.
     */
    public void initiate(int screenWidth, int screenHeight)
    {
        // A second call keeps the first world and scale, even for another screen size.
        if (world != null)
            return;

        // A 480-pixel-high screen gives 15 pixels a unit, so a body 1 unit tall is 15 pixels.
        pixelsPerUnit = screenHeight / SCREEN_HEIGHT_IN_UNITS;
        // Bodies leaving a wide margin around the screen are deactivated; blown-up pieces may fly
        // far above it and still fall back.
        lowerX = -screenWidth;
        // In screen pixels, from one width left of the screen to one width right of it: 800 wide
        // gives -800 to 1600.
        upperX = 2 * screenWidth;
        // With y down, four heights above the top and one below the bottom: 480 high gives -1920
        // to 960.
        lowerY = -4 * screenHeight;
        upperY = 2 * screenHeight;

        world = new b2World(new b2Vec2(0, GRAVITY), true);
        b2BodyDef groundDef = new b2BodyDef();
        groundDef.setType(b2BodyType.b2_staticBody);
        groundBody = world.CreateBody(groundDef);
        // The definition is only needed for CreateBody and is released right after.
        groundDef.delete();

        contactListener = new b2MyContactListener();
        // Sized for the 64 contact and 16 sensor slots filled below.
        contactListener.initiate(MAX_CONTACTS, MAX_SENSOR_CONTACTS);
        for (int i = 0; i < MAX_CONTACTS; i++)
            putNewContact(i);
        for (int i = 0; i < MAX_SENSOR_CONTACTS; i++)
            putNewSensorContact(i);
        contactListener.setImpulseThreshold(0);
        JNILibrary.setMyHelper(b2Body.getCPtr(groundBody));
    }

    /**
     * Steps the world in fixed steps for the time that passed, unless stopped, and posts the
     * contacts of each step; getElapsedTime then tells the physics time of this update.
     */
    public void update(float elapsedTime)
    {
        // Reset first, so a stopped update reports 0 physics time.
        this.elapsedTime = 0;
        if (isStoped)
            return;

        // At most five steps: a 0.5 s stall runs only 5/60 s of physics, and the rest is dropped.
        accumulatedTime = Math.min(accumulatedTime + elapsedTime, MAX_STEPS_PER_UPDATE * TIME_STEP);
        while (accumulatedTime >= TIME_STEP)
        {
            world.Step(TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
            postContacts();
            // The rest below one step carries over: 0.02 s gives one step and keeps about 0.0033
            // s.
            accumulatedTime -= TIME_STEP;
            // A whole number of 1/60 s steps, which can differ from the time passed in.
            this.elapsedTime += TIME_STEP;
        }
    }

    /**
     * Each event keeps its record; the listener gets a fresh one for its slot, so the next step
     * cannot overwrite a contact before it is delivered.
     */
    private void postContacts()
    {
        // Read after every step, before the listener is cleared for the next.
        for (int i = 0; i < contactListener.getContactCount(); i++)
        {
            EventManager.getInstance().postEvent(new CollisionEvent(contacts[i]));
            // The slot gets a new record only after the event holds the old one.
            putNewContact(i);
        }

        for (int i = 0; i < contactListener.getSensorContactCount(); i++)
        {
            EventManager.getInstance().postEvent(new SensorContactEvent(sensorContacts[i]));
            putNewSensorContact(i);
        }
        contactListener.clear();
    }

    private void putNewContact(int index)
    {
        contacts[index] = new b2ContactWrapper();
        contactListener.put(index, contacts[index]);
    }

    private void putNewSensorContact(int index)
    {
        sensorContacts[index] = new b2SensorContactWrapper();
        contactListener.put(index, sensorContacts[index]);
    }

    public float getElapsedTime()
    {
        return elapsedTime;
    }

    public void setStoped(boolean isStoped)
    {
        this.isStoped = isStoped;
        // Dropping the remainder keeps a restart from stepping for time that passed before the
        // stop.
        accumulatedTime = 0;
    }

    public b2World getWorld()
    {
        return world;
    }

    public b2Body getGroundBody()
    {
        return groundBody;
    }

    public float getLowerX()
    {
        return lowerX;
    }

    public float getLowerY()
    {
        return lowerY;
    }

    public float getUpperX()
    {
        return upperX;
    }

    public float getUpperY()
    {
        return upperY;
    }

    public static float screenToPhysics(float screenValue)
    {
        return screenValue / pixelsPerUnit;
    }

    public static float physicsToScreen(float physicsValue)
    {
        return physicsValue * pixelsPerUnit;
    }

    public static void screenToPhysics(Vector2 v)
    {
        v.set(screenToPhysics(v.X), screenToPhysics(v.Y));
    }

    public static void physicsToScreen(Vector2 v)
    {
        v.set(physicsToScreen(v.X), physicsToScreen(v.Y));
    }

    /**
     * A box of the given full size in screen units, centred on the body's origin.
     */
    public void createRect(b2Body body, float width, float height, float density, float friction, float restitution)
    {
        createRect(body, width, height, 0, 0, 0, density, friction, restitution);
    }

    /**
     * A box of the given full size in screen units, centred at (centerX, centerY) and turned by
     * angle in the body's own frame.
     */
    public void createRect(b2Body body, float width, float height, float centerX, float centerY, float angle,
            float density, float friction, float restitution)
    {
        // The fixture gets half-extents: a 40 by 20 box at 15 pixels a unit has half-sizes about
        // 1.33 and 0.67. The angle is passed unscaled.
        Box2DWrapJNI.b2Body_CreateBoxFixture(b2Body.getCPtr(body), 0.5f * screenToPhysics(width), 0.5f * screenToPhysics(height),
                screenToPhysics(centerX), screenToPhysics(centerY), angle, density, friction, restitution);
    }

    public void createCircle(b2Body body, float radius, float density, float friction, float restitution)
    {
        Box2DWrapJNI.b2Body_CreateCircleFixture(b2Body.getCPtr(body), screenToPhysics(radius), density, friction, restitution);
    }

    /**
     * A polygon of the first count points of the x,y pairs, in screen units relative to the
     * body's origin.
     */
    public void createPolygon(b2Body body, float[] points, int count, float density, float friction, float restitution)
    {
        // Only the first count points are converted. The rest of points is left out.
        float[] vertices = new float[count * 2];
        for (int i = 0; i < vertices.length; i++)
            vertices[i] = screenToPhysics(points[i]);
        Box2DWrapJNI.b2Body_CreatePolygonFixture(b2Body.getCPtr(body), vertices, count, density, friction, restitution);
    }

    /**
     * An edge on the ground body between each two neighbouring points of the polyline.
     */
    public void addEdgesToGround(Edges edges, float friction, float restitution)
    {
        // n points give n - 1 edges. The polyline is not closed, and fewer than two points add
        // none.
        for (int i = 0; i + 1 < edges.getCount(); i++)
        {
            Box2DWrapJNI.b2Body_CreateEdgeFixture(b2Body.getCPtr(groundBody),
                    screenToPhysics(edges.vertices[i * 2]), screenToPhysics(edges.vertices[i * 2 + 1]),
                    screenToPhysics(edges.vertices[i * 2 + 2]), screenToPhysics(edges.vertices[i * 2 + 3]),
                    friction, restitution);
        }
    }
}
