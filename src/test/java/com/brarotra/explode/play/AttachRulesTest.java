package com.brarotra.explode.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttachRulesTest
{
    /**
     * Level 7: a beam (x 260 to 545, centre line y 287) on two solid pillars, the ragdoll on the
     * beam, three small bombs.
     */
    @Test
    public void solidBricksBrickEndsCrowdedSpotsAndASecondBombOnTheRagdollAreRefused()
    {
        GameHost host = Player.startLevel(6);
        // Two seconds let the level settle before bombs are placed.
        host.run(2);
        List<Brick> bricks = Player.entities(Brick.class);
        // In id order, index 0 is a solid pillar and index 2 is the beam.
        Brick solidPillar = bricks.get(0);
        Brick beam = bricks.get(2);
        Ragdoll ragdoll = Player.entities(Ragdoll.class).get(0);

        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, solidPillar.getX(), 360);
        assertNull(Player.bombOn(solidPillar));
        // x 525 is 20 from the beam's right end at 545, so the bomb is refused.
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 525, 287);
        assertNull(Player.bombOn(beam));
        // Refused bombs go back to the tray, so the count stays at 3.
        assertTrue(host.textsOnScreen().contains("x 3"));

        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 460, 287);
        assertNotNull(Player.bombOn(beam));
        // 490 is 30 from the bomb at 460. It is refused as crowded, so the count stays at 2.
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 490, 287);
        assertTrue(host.textsOnScreen().contains("x 2"));

        // Dropped at a random angle, the ragdoll may roll off the beam: aim once the camera has
        // zoomed back out and the ragdoll is at rest.
        host.run(2.5f);
        // This waits up to ten more seconds for the ragdoll to move less than 2 units in half a
        // second.
        for (int i = 0; i < 20; i++)
        {
            float x = ragdoll.getX(), y = ragdoll.getY();
            host.run(0.5f);
            if (Math.abs(ragdoll.getX() - x) + Math.abs(ragdoll.getY() - y) < 2)
                break;
        }
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, ragdoll.getX(), ragdoll.getY());
        assertTrue(ragdoll.isAttached());
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, ragdoll.getX(), ragdoll.getY());
        // Only the first bomb stuck to the ragdoll, leaving "x 1". The refused one opens no delay
        // panel.
        assertTrue(host.textsOnScreen().contains("x 1"));
        assertFalse(PlayingUI.getInstance().isShowingBombConfigUI());
    }
}
