/*
 * Places a small bomb on level 1's beam and taps it to open the delay panel. The panel's up and
 * down sprites then step the delay by a quarter second per tap, and the value stays between 0 and
 * 5. A tap away from the panel closes it.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.blowup.R;
import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BombDelayTest
{
    @Test
    public void aTapOnAPlacedBombOpensItsDelayWhichStepsAQuarterSecondWithinZeroToFive()
    {
        GameHost host = Player.startLevel(0);
        host.run(2);
        // y 257 is the beam's centre line on level 1, so the bomb sticks to the second brick.
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 335, 257);
        Bomb bomb = Player.bombOn(Player.entities(Brick.class).get(1));
        // Three seconds pass so the scene settles before the tap is aimed at the bomb's screen
        // position.
        host.run(3);

        Player.tapWorld(host, bomb.getX(), bomb.getY());
        host.frames(3);
        assertTrue(PlayingUI.getInstance().isShowingBombConfigUI());

        tap(host, R.array.altas1_bomb_config_up, 3);
        // Three steps of 0.25 from 0 give 0.75.
        assertEquals(0.75f, bomb.getDelayConfig(), 1e-6);
        tap(host, R.array.altas1_bomb_config_down, 4);
        // Four steps down from 0.75 would reach -0.25, but the delay stops at 0.
        assertEquals(0, bomb.getDelayConfig(), 1e-6);
        tap(host, R.array.altas1_bomb_config_up, 22);
        // Twenty-two steps up from 0 would reach 5.5, but the delay stops at 5.
        assertEquals(5, bomb.getDelayConfig(), 1e-6);

        // A tap outside closes the panel.
        host.tap(100, 100);
        host.frames(3);
        assertFalse(PlayingUI.getInstance().isShowingBombConfigUI());
    }

    private static void tap(GameHost host, int button, int times)
    {
        // Two frames after each tap let the panel handle it before the next tap lands.
        for (int i = 0; i < times; i++)
        {
            host.tapSprite(button);
            host.frames(2);
        }
    }
}
