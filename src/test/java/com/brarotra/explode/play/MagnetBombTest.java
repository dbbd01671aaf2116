package com.brarotra.explode.play;

import static org.junit.Assert.assertTrue;

import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagnetBombTest
{
    /**
     * Level 5: a beam on two pillars with the ragdoll on it, and a tall pillar to its right.
     */
    @Test
    public void aMagnetBombPullsTheRagdollAndABrickTowardItself()
    {
        GameHost host = Player.startLevel(4);
        host.run(2);
        Ragdoll ragdoll = Player.entities(Ragdoll.class).get(0);
        // In id order, index 3 is the tall pillar.
        Brick tallPillar = Player.entities(Brick.class).get(3);
        float ragdollX = ragdoll.getX();
        float pillarX = tallPillar.getX();
        float magnetX = 400;
        // The magnet button sits in the tray's second place.
        Player.takeBomb(host, PlayingUI.bigBombDefaultPos, magnetX, 302);
        Player.pressSwitch(host);
        host.run(3);
        // The ragdoll comes to rest where the random angle it is dropped at lets it, so it is held
        // to half its way to the magnet; without a pull it and the upright pillar stay put.
        assertTrue(ragdoll.getX() - ragdollX > (magnetX - ragdollX) / 2);
        // The pillar stands right of the magnet, so a move of more than 10 to the left is toward
        // it.
        assertTrue(tallPillar.getX() < pillarX - 10);
    }
}
