/*
 * On level 2, places two bombs that cut along the pillars, so the structure stays above the target
 * line. It then waits for the level to fail: no event in the first seven seconds, LevelFailed by
 * seventeen, and no score stored. After that it checks the height label, plays again with the same
 * bombs still attached, and quits to the main menu.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brarotra.blowup.R;
import com.brarotra.explode.Player;
import com.brarotra.explode.activities.MainMenuActivity;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.events.EventType;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FailLevelTest
{
    /**
     * Level 2: cut along their length, the pillars stand, and the beams stay above the line.
     */
    @Test
    public void aLevelWhoseTopStaysAboveTheLineIsLostThenPlayedAgainOrQuit()
    {
        GameHost host = Player.startLevel(1);
        host.run(2);
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 200, 360);
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 380, 360);
        List<EventType> heard = Player.listen(EventType.LevelFinished, EventType.LevelFailed);
        Player.pressSwitch(host);
        host.run(7);
        // Neither a finish nor a fail is reported within seven seconds of the switch.
        assertTrue(heard.isEmpty());
        host.run(10);
        assertEquals(List.of(EventType.LevelFailed), heard);
        assertTrue(GameManager.getInstance().isGameFail());
        // A failed level leaves getScore(1, 0) at 0.
        assertEquals(0, ScoreManager.getInstance().getScore(1, 0));
        // The top line's label reads the top's height over the ground in feet, 50 to a screen.
        int tenths = (int) (500 * (PlayingUI.groundY - BombManipulator.getInstance().getBricksTop()) / 480);
        // %2d pads a single-digit foot count with a leading space.
        assertTrue(host.textsOnScreen().contains(String.format("%2d.%dFT", tenths / 10, tenths % 10)));

        // One more second lets the play-again sprite appear.
        host.run(1);
        assertNotNull(host.onScreen(R.array.altas4_playagain));
        host.tapSprite(R.array.altas4_playagain);
        host.run(0.5f);
        assertTrue(GameManager.getInstance().isPlaying());
        int placed = 0;
        for (Bomb bomb : Player.entities(Bomb.class))
            if (bomb.isAttached())
                placed++;
        // Playing again keeps both bombs placed before the fail.
        assertEquals(2, placed);

        Player.pressSwitch(host);
        // Another 17 seconds covers the time to fail again, so the quit sprite is on screen.
        host.run(17);
        host.tapSprite(R.array.altas4_quit);
        host.run(0.5f);
        // Quit leaves the main activity for the menu.
        assertTrue(host.front() instanceof MainMenuActivity);
    }
}
