/*
 * Puts a bomb on the ragdoll in level 2, which lies by the star, and fires it. It checks that
 * exactly one Catched event arrives within a second with the 500 bonus, and that the star's Target
 * entity is removed once its fireworks have played.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Target;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.events.EventType;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarTest
{
    /**
     * Level 2: the ragdoll lies on the ground by the star.
     */
    @Test
    public void aPieceOfTheBrokenRagdollCatchesTheStar()
    {
        GameHost host = Player.startLevel(1);
        host.run(2);
        Ragdoll ragdoll = Player.entities(Ragdoll.class).get(0);
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, ragdoll.getX(), ragdoll.getY());
        // Listening starts after placing and before the switch, so only events from the blast are
        // recorded.
        List<EventType> heard = Player.listen(EventType.Catched);
        Player.pressSwitch(host);
        host.run(1);
        assertEquals(List.of(EventType.Catched), heard);
        assertEquals(500, LevelManager.getInstance().getBonusScore());
        // The star bursts into fireworks and is gone when they are.
        assertEquals(1, Player.entities(Target.class).size());
        host.run(4);
        assertTrue(Player.entities(Target.class).isEmpty());
    }
}
