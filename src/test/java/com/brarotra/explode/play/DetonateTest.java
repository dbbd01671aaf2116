/*
 * On level 1, sticks one small bomb to the beam and one to the ragdoll, then presses the switch.
 * It checks that both bombs go off, that the ragdoll dies, and that the beam loses one 30-unit
 * slice. beamLength is shared with BigBombTest.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.events.EventType;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetonateTest
{
    /**
     * Level 1: a beam (210 pixels long, 30 thick) on a pillar, the ragdoll on the beam.
     */
    @Test
    public void theSwitchSetsTheBombsOffTheBeamLosesASliceAndTheRagdollBreaks()
    {
        GameHost host = Player.startLevel(0);
        host.run(2);
        Ragdoll ragdoll = Player.entities(Ragdoll.class).get(0);
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 335, 257);
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, ragdoll.getX(), ragdoll.getY());
        // Listening starts after the bombs are placed, so only events from the detonation are
        // recorded.
        List<EventType> heard = Player.listen(EventType.Bomb, EventType.RagdollDied);

        Player.pressSwitch(host);
        host.run(0.5f);
        // Sorting into enum order makes the check independent of which event is posted first.
        heard.sort(null);
        assertEquals(List.of(EventType.Bomb, EventType.Bomb, EventType.RagdollDied), heard);
        List<Brick> bricks = Player.entities(Brick.class);
        // Two bricks before the blast and three after, since the cut splits the beam in two.
        assertEquals(3, bricks.size());
        // 210 - 30 leaves 180 units of beam across its pieces.
        assertEquals(210 - 30, beamLength(bricks), 0.5f);
    }

    static float beamLength(List<Brick> bricks)
    {
        float length = 0;
        for (Brick brick : bricks)
            if (brick.getDesignAngle() == 0)
                length += 2 * brick.getLocalCenter().X;
        return length;
    }
}
