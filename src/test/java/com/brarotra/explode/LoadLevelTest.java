/*
 * Starts level 1 from the selector's first cell and checks the scene it builds: which activity is
 * in front, the HUD texts, how many entities of each kind exist, and which tray buttons answer to
 * a touch. It then checks that after three seconds of simulation the bricks hold still and the
 * ragdoll rests on the beam. Brick indices follow Player.entities, which collects by ascending id.
 */
package com.brarotra.explode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.entities.SmallBomb;
import com.brarotra.explode.entities.Target;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.tutorial.Tutorial;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadLevelTest
{
    @Test
    public void aCellStartsItsLevelWithItsItemsBombsAndHud()
    {
        GameHost host = Player.startLevel(0);
        // Play happens in the main activity, so tapping a cell must bring it to the front.
        assertSame(host.main(), host.front());
        assertTrue(GameManager.getInstance().isPlaying());
        // "1/10" is the HUD's level counter and "x 2" the count of small bombs left.
        assertTrue(host.textsOnScreen().containsAll(List.of("1/10", "x 2")));

        assertEquals(2, Player.entities(Brick.class).size());
        assertEquals(1, Player.entities(Ragdoll.class).size());
        assertEquals(1, Player.entities(Target.class).size());
        assertEquals(2, Player.entities(SmallBomb.class).size());
        assertEquals(1, Player.entities(Tutorial.class).size());
        // The tray shows a small-bomb button only.
        assertTrue(PlayingUI.getInstance().hitTest(PlayingUI.smallBombDefaultPos.X, PlayingUI.smallBombDefaultPos.Y));
        assertFalse(PlayingUI.getInstance().hitTest(PlayingUI.bigBombDefaultPos.X, PlayingUI.bigBombDefaultPos.Y));

        // The bricks stand still until the bombs go off; the ragdoll comes to rest on them.
        host.run(3);
        Brick beam = Player.entities(Brick.class).get(1);
        // 257 is the beam's centre line in world units, the same y the other level-1 tests aim
        // small bombs at; half a unit of tolerance allows for settling.
        assertEquals(257, beam.getY(), 0.5f);
        Ragdoll ragdoll = Player.entities(Ragdoll.class).get(0);
        // A smaller y lies higher up here, so the ragdoll's centre must sit above the beam's top
        // by less than 60 units.
        assertTrue(ragdoll.getY() < beam.getTop() && ragdoll.getY() > beam.getTop() - 60);
    }
}
