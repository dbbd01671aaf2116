package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brarotra.blowup.R;
import com.brarotra.explode.Player;
import com.brarotra.explode.entities.BombGuard;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.events.EventType;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuardTest
{
    /**
     * Level 4: bomb guards on both sides; the beam (x 290 to 500) lies on a pillar between them.
     */
    @Test
    public void aPieceHittingAGuardColumnBlowsItAndTheLevelIsLost()
    {
        GameHost host = Player.startLevel(3);
        host.run(2);
        assertEquals(2, Player.entities(BombGuard.class).size());
        // Cut off near its end, the beam's end flies to the right guard.
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 455, 272);
        List<EventType> heard = Player.listen(EventType.LevelFailed, EventType.BombLarge);
        Player.pressSwitch(host);
        host.run(2);
        // The failure is the first of the two events heard; the guard's blast may come at any
        // point.
        assertEquals(EventType.LevelFailed, heard.get(0));
        assertTrue(heard.contains(EventType.BombLarge));
        assertTrue(GameManager.getInstance().isGameFail());
        // The fail screen offers the quit button.
        assertNotNull(host.onScreen(R.array.altas4_quit));
    }
}
