/*
 * Starts the game before each test and records every SingleTap and DoubleTap as its type and
 * point. The tests check that a second tap close by and soon after becomes a DoubleTap at its own
 * point, and that far, late or dragged touches stay single taps. A last test checks that a
 * TimerExcutor runs its task once after its delay while host frames run.
 */
package com.brarotra.framework;

import static org.junit.Assert.assertEquals;

import com.brarotra.framework.entities.TimerExcutor;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.TapEvent;
import com.brarotra.framework.utilities.Excute;
import com.brarotra.explode.Player;
import com.brarotra.host.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps on the game's surface become tap events, and entities run in the frame loop.
 */
@RunWith(RobolectricTestRunner.class)
public class InputTest
{
    private final List<String> taps = new ArrayList<String>();
    private GameHost host;

    @Before
    public void startAndListen()
    {
        host = Player.play();
        EventListener listener = new EventListener()
        {
            @Override
            public void HandleEvent(AbstractEvent e)
            {
                TapEvent tap = (TapEvent) e;
                // Each entry joins the type and the point, so one list check covers both.
                taps.add(e.getType() + " " + tap.getX() + "," + tap.getY());
            }
        };
        EventManager.getInstance().addListener(EventType.SingleTap, listener);
        EventManager.getInstance().addListener(EventType.DoubleTap, listener);
    }

    @Test
    public void aTapThenASecondOneSoonAfterMakeASingleAndADoubleTap()
    {
        host.tap(100, 200);
        // 4 and 3 pixels from the first tap with no time run between them makes a double tap,
        // reported at the second tap's point.
        host.tap(104, 203);
        host.frames(2);
        assertEquals(List.of("SingleTap 100,200", "DoubleTap 104,203"), taps);
    }

    @Test
    public void tapsFarApartOrSlowAndDragsAreNoDoubleTap()
    {
        host.tap(100, 200);
        // 200 pixels away, this counts as a single tap, not a double.
        host.tap(300, 200);
        host.run(0.5f);
        // Half a second after the last tap at the same point, this is again only a single tap.
        host.tap(300, 200);
        // A drag adds no tap event at all.
        host.drag(10, 10, 200, 10, 4);
        host.frames(2);
        assertEquals(List.of("SingleTap 100,200", "SingleTap 300,200", "SingleTap 300,200"), taps);
    }

    @Test
    public void aTimerRunsItsTaskOnceItsTimeHasPassedInTheFrameLoop()
    {
        final int[] runs = new int[1];
        // Building the timer is enough for it to run in the frame loop; no other call starts it.
        new TimerExcutor(0.5f, new Excute()
        {
            @Override
            public void excute()
            {
                runs[0]++;
            }
        });
        host.run(0.3f);
        assertEquals(0, runs[0]);
        host.run(1f);
        // After 1.3 s in all, the task has run once, with no second run.
        assertEquals(1, runs[0]);
    }
}
