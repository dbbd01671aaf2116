/*
 * Plays the tutorial on level 1 at the difficulty the game starts with. It checks that each of its
 * three text blocks is drawn beside what it points at, dismissing each block by tapping the board
 * sprite. It then posts game events straight to the event manager, rather than by taps, to restart
 * the level, go up a level and, at medium difficulty, come back down. These steps check that the
 * tutorial appears only on level 1 at the starting difficulty.
 */
package com.brarotra.explode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.brarotra.blowup.R;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.tutorial.Tutorial;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest
{
    @Test
    public void onEasyLevelOneTextBlocksPointAtTheTrayTheLineAndTheSwitchInTurn()
    {
        GameHost host = Player.startLevel(0);
        assertEquals(1, Player.entities(Tutorial.class).size());

        // Each block sits beside what its arrow points at; a tap on it shows the next.
        PointF block = host.onScreen(R.drawable.board);
        assertTrue(host.textsOnScreen().contains("Tap a bomb below,"));
        // Screen y grows downward, so a smaller y puts the first block above the tray's small-bomb
        // button.
        assertTrue(block.y < PlayingUI.smallBombDefaultPos.Y);
        host.tapSprite(R.drawable.board);
        // Half a second lets the next block replace the tapped one before it is looked up.
        host.run(0.5f);
        block = host.onScreen(R.drawable.board);
        assertTrue(host.textsOnScreen().contains("bricks below this line."));
        // The target line is a fraction of the screen height, so multiplying turns it into pixels;
        // the second block must sit below it.
        assertTrue(block.y > GameManager.getInstance().getTargetLine() * GraphicsManager.screenHeight());
        host.tapSprite(R.drawable.board);
        host.run(0.5f);
        block = host.onScreen(R.drawable.board);
        assertTrue(host.textsOnScreen().contains("Press the switch"));
        // The third block sits above and to the left of the switch.
        assertTrue(block.x < PlayingUI.switchDefaultPos.X && block.y < PlayingUI.switchDefaultPos.Y);
        host.tapSprite(R.drawable.board);
        host.run(0.5f);
        // After the third tap, no tutorial entity is left.
        assertTrue(Player.entities(Tutorial.class).isEmpty());

        // Each start of the level shows it again; the next level has none.
        EventManager.getInstance().postEvent(EventType.Restart);
        host.run(0.5f);
        assertNotNull(host.onScreen(R.drawable.board));
        EventManager.getInstance().postEvent(EventType.LevelUp);
        host.run(0.5f);
        // LevelUp moves to index 1, which builds no tutorial.
        assertEquals(1, LevelManager.getInstance().getCurrentLevelIndx());
        assertTrue(Player.entities(Tutorial.class).isEmpty());

        // Nor does level 1 on another difficulty.
        LevelManager.getInstance().setDifficultyType(LevelManager.DifficultyType.Medium);
        EventManager.getInstance().postEvent(EventType.LevelDown);
        host.run(0.5f);
        assertEquals(0, LevelManager.getInstance().getCurrentLevelIndx());
        assertTrue(Player.entities(Tutorial.class).isEmpty());
    }
}
