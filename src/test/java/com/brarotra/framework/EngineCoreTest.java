/*
 * Runs without Robolectric to check three engine rules. The event manager queues posted events and
 * delivers them in posting order on sendAll, holds an event posted during delivery for the next
 * send, and lets a cancel flag stop later listeners. The entity manager gives ids on construction,
 * disposes deleted entities at the next update and reuses freed ids smallest first.
 * ArrayVectorUtils.cut splits a polygon along a line into two vertex lists. Each test resets the
 * singleton it uses first, since that state lasts across tests.
 */
package com.brarotra.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.Skeleton.AbstractEntity;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.math.ArrayVectorUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the engine core rests on: the event queue, entity ids and the polygon cut.
 */
public class EngineCoreTest
{
    @Test
    public void eventsArriveInOrderAtTheNextSendAndCancelStopsThem()
    {
        EventManager events = EventManager.getInstance();
        // The singleton keeps listeners and queued events between tests, so it is reset before new
        // ones are added.
        events.reset();
        final List<String> heard = new ArrayList<String>();
        events.addListener(EventType.Tick, new EventListener()
        {
            @Override
            public void HandleEvent(AbstractEvent e)
            {
                heard.add("first " + e.getType());
                // Posted while delivering: waits for the next send.
                if (e.getType() == EventType.Tick && heard.size() == 1)
                    EventManager.getInstance().postEvent(EventType.Tick);
                // Cancelling here keeps the second Tick listener from running, which is why
                // "second" never appears.
                e.setCancel(true);
            }
        });
        events.addListener(EventType.Tick, new EventListener()
        {
            @Override
            public void HandleEvent(AbstractEvent e)
            {
                heard.add("second");
            }
        });
        events.addListener(EventType.Bomb, new EventListener()
        {
            @Override
            public void HandleEvent(AbstractEvent e)
            {
                heard.add("bomb");
            }
        });

        events.postEvent(EventType.Bomb);
        events.postEvent(EventType.Tick);
        events.sendAll();
        // Bomb is heard before Tick, in posting order; the Tick reposted during delivery is not
        // part of this send.
        assertEquals(List.of("bomb", "first Tick"), heard);

        // Drops the reposted Tick, so the next sendAll delivers nothing and the list stays at two
        // entries.
        events.cancelAllEvents();
        events.sendAll();
        assertEquals(2, heard.size());
    }

    @Test
    public void entitiesGetIdsAtOnceAndFreedIdsAreReusedSmallestFirst()
    {
        EntityManager entities = EntityManager.getInstance();
        // Clearing removes entities left over from earlier tests before ids are compared.
        entities.clearAll();
        Probe a = new Probe();
        Probe b = new Probe();
        Probe c = new Probe();
        // Ids are handed out at construction in sequence: if a gets n, then b gets n + 1 and c
        // gets n + 2.
        assertTrue(a.getId() > 0 && b.getId() == a.getId() + 1 && c.getId() == b.getId() + 1);

        entities.update(0.5f);
        assertEquals(0.5f, c.time, 0);
        int freedA = a.getId();
        int freedB = b.getId();
        b.delete();
        a.delete();
        entities.update(0.5f);
        // a.time staying at 0.5 shows a deleted entity is not updated again; the update disposes
        // it instead and its id becomes UNKNOWN_ID.
        assertEquals(0.5f, a.time, 0);
        assertTrue(a.isDisposed() && b.isDisposed());
        assertEquals(EntityManager.UNKNOWN_ID, a.getId());

        // Although b was freed first, the next Probe gets the smaller freed id, a's, and the one
        // after gets b's.
        assertEquals(Math.min(freedA, freedB), new Probe().getId());
        assertEquals(Math.max(freedA, freedB), new Probe().getId());
    }

    @Test
    public void aLineThroughARectangleCutsItIntoTwoAndAMissLeavesItWhole()
    {
        // x, y pairs for the corners (0,0), (10,0), (10,2) and (0,2); the 4 passed to cut is the
        // vertex count.
        float[] rectangle = { 0, 0, 10, 0, 10, 2, 0, 2 };
        ArrayList<Float> left = new ArrayList<Float>();
        ArrayList<Float> right = new ArrayList<Float>();

        // The line through (4,0) and (4,1) is x = 4. The right part runs from x 4 to 10 and the
        // left part from 0 to 4, each starting at its lower-left corner.
        assertTrue(ArrayVectorUtils.cut(rectangle, 4, new float[] { 4, 0, 4, 1 }, left, right));
        assertArrayEquals(new float[] { 4, 0, 10, 0, 10, 2, 4, 2 }, toArray(right), 1e-4f);
        assertArrayEquals(new float[] { 0, 0, 4, 0, 4, 2, 0, 2 }, toArray(left), 1e-4f);

        // The line x = 20 misses the rectangle, so cut returns false and adds nothing to either
        // list.
        assertFalse(ArrayVectorUtils.cut(rectangle, 4, new float[] { 20, 0, 20, 1 }, left, right));
        assertTrue(left.isEmpty() && right.isEmpty());
    }

    /**
     * Unboxes the list into a float array for assertArrayEquals.
     */
    private static float[] toArray(List<Float> list)
    {
        float[] result = new float[list.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);
        return result;
    }

    /**
     * An entity that adds up the elapsed time of each update it gets, so a test can see which
     * updates reached it.
     */
    private static class Probe extends AbstractEntity
    {
        float time;

        @Override
        public void update(float elapsedTime)
        {
            time += elapsedTime;
        }
    }
}
