/*
 * Places a small bomb and a big bomb on level 4's beam, fires them, and totals the horizontal
 * bricks that remain. A 210-unit beam that loses 30 to the small bomb and 60 to the big one leaves
 * 120.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;

import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BigBombTest
{
    /**
     * Level 4: a beam of the same size with a small and a big bomb on it.
     */
    @Test
    public void aBigBombCutsASliceTwiceAsWideAsASmallOne()
    {
        GameHost host = Player.startLevel(3);
        host.run(2);
        // Aims at y 272, the beam's centre line on this level.
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 340, 272);
        // The big bomb comes from the tray's second button.
        Player.takeBomb(host, PlayingUI.bigBombDefaultPos, 450, 272);
        Player.pressSwitch(host);
        host.run(0.5f);
        // beamLength sums the lengths of the level bricks, so the slices cut away show up as a
        // shorter total.
        assertEquals(210 - 30 - 60, DetonateTest.beamLength(Player.entities(Brick.class)), 0.5f);
    }

}
