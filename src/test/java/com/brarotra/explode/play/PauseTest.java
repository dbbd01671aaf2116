/*
 * Drives level 1 through the pause flow. A bomb goes on the beam, the switch is pressed, and after
 * half a second of flight the menu key holds the game. The test then checks that brick heights
 * stay put through 20 s of host time, that the pause button toggles between playing and paused,
 * that the sound buttons swap and flip both the mute state and its stored setting, that play-again
 * posts a Restart and resumes, and that quit returns to the main menu. heights turns a brick list
 * into a snapshot, and distance compares two snapshots.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.brarotra.blowup.R;
import com.brarotra.explode.Player;
import com.brarotra.explode.activities.MainMenuActivity;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.sound.SoundManager;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PauseTest
{
    /**
     * Level 1: a beam on a pillar, blown off it once the game goes on.
     */
    @Test
    public void theMenuKeyAndThePauseButtonHoldTheGameAndThePauseBoardRestartsQuitsAndMutes()
    {
        GameHost host = Player.startLevel(0);
        host.run(2);
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 335, 257);
        // Restart is heard alongside the two judgement events, so the later check can show that
        // play-again posts exactly one Restart and that nothing finished or failed the level in
        // between.
        List<EventType> heard = Player.listen(EventType.LevelFinished, EventType.LevelFailed, EventType.Restart);
        Player.pressSwitch(host);
        // Half a second lets the blast set the bricks moving, so an unchanged snapshot later shows
        // the pause holding them rather than a scene already at rest.
        host.run(0.5f);

        // Paused by the menu key while the pieces fly: nothing moves and no judgement comes.
        host.key(KeyEvent.KEYCODE_MENU);
        // Two frames give the key event time to be handled before the game state is read.
        host.frames(2);
        assertTrue(GameManager.getInstance().isPaused());
        List<Brick> bricks = Player.entities(Brick.class);
        float[] heights = heights(bricks);
        // Twenty seconds is well past the 4 to 8 s after which a level would be judged, so an
        // empty heard list shows the pause also holds the judgement.
        host.run(20);
        assertEquals(0, distance(heights, heights(bricks)), 1e-3);
        assertTrue(heard.isEmpty());
        assertNotNull(host.onScreen(R.array.altas4_quit));

        // The pause button goes on, and holds the game again.
        host.tapSprite(R.array.altas1_pause);
        host.run(1);
        assertTrue(GameManager.getInstance().isPlaying());
        // A summed change in Y above 1 after one second of play shows the pieces moved again once
        // the pause ended.
        assertTrue(distance(heights, heights(bricks)) > 1);
        host.tapSprite(R.array.altas1_pause);
        host.run(1);
        assertTrue(GameManager.getInstance().isPaused());

        // Sound off and on again, kept in the settings.
        host.tapSprite(R.array.altas4_soundon);
        host.run(0.5f);
        assertTrue(SoundManager.getInstance().isMute());
        // With a default of false, this passes only if a true value was written, so the stored
        // flag is on while muted.
        assertTrue(ConfigurationManager.getInstance().getBoolean(SoundManager.SOUND_CONFIG, false));
        // The soundon sprite is replaced by soundoff, which is the one tapped next.
        assertNull(host.onScreen(R.array.altas4_soundon));
        host.tapSprite(R.array.altas4_soundoff);
        host.run(0.5f);
        assertFalse(SoundManager.getInstance().isMute());

        host.tapSprite(R.array.altas4_playagain);
        host.run(0.5f);
        assertEquals(List.of(EventType.Restart), heard);
        assertTrue(GameManager.getInstance().isPlaying());

        // The menu key reopens the pause board, where the quit button sits.
        host.key(KeyEvent.KEYCODE_MENU);
        host.frames(2);
        host.tapSprite(R.array.altas4_quit);
        host.run(0.5f);
        assertTrue(host.front() instanceof MainMenuActivity);
    }

    /**
     * Copies each brick's Y in list order, so a later call on the same list can be compared with
     * it index by index.
     */
    private static float[] heights(List<Brick> bricks)
    {
        float[] heights = new float[bricks.size()];
        for (int i = 0; i < heights.length; i++)
            heights[i] = bricks.get(i).getY();
        return heights;
    }

    /**
     * Returns the sum of absolute differences at each index, e.g. {1, 2} against {1.5, 1} gives
     * 0.5 + 1 = 1.5; b must be at least as long as a, which two snapshots of one list always are.
     */
    private static float distance(float[] a, float[] b)
    {
        float sum = 0;
        for (int i = 0; i < a.length; i++)
            sum += Math.abs(a[i] - b[i]);
        return sum;
    }
}
