package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brarotra.blowup.R;
import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.events.EventType;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PassLevelTest
{
    /**
     * Level 1: blown off its pillar, the beam ends below the target line; the pillar's top is
     * below it already.
     */
    @Test
    public void aLevelWhoseTopEndsBelowTheLineIsPassedScoredAndPlayedAgainOrLeftForTheNext()
    {
        GameHost host = Player.startLevel(0);
        host.run(2);
        // Both bombs go on the beam at y 257. The replay below expects them back within 3 of x 335
        // and x 445.
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 335, 257);
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 445, 257);
        List<EventType> heard = Player.listen(EventType.LevelFinished, EventType.LevelFailed);
        Player.pressSwitch(host);
        // The level is judged 4 to 8 s after its top meets the line, the later while bricks still
        // move, so how long that takes depends on how the ragdoll lands.
        for (int i = 0; i < 40 && heard.isEmpty(); i++)
            host.run(0.5f);
        // Only LevelFinished is heard; LevelFailed would also land in this list.
        assertEquals(List.of(EventType.LevelFinished), heard);
        assertTrue(GameManager.getInstance().isGamePass());

        // The score board: the formula, the stars, a new record with fireworks; the score is kept.
        int score = LevelManager.getInstance().getScore();
        assertTrue(score > 0);
        // The kept score is stored under level index 0 and the difficulty being played.
        assertEquals(score, ScoreManager.getInstance().getScore(0, LevelManager.getInstance().getDifficulty()));
        assertTrue(ScoreManager.getInstance().isMadeNewRecord());
        // Three seconds let the score board come up before its sprites are looked for.
        host.run(3);
        assertNotNull(host.onScreen(R.array.altas4_scoreboard));
        assertNotNull(host.onScreen(R.array.altas4_star));
        assertNotNull(host.onScreen(R.array.altas1_record));
        assertNotNull(host.onScreen(R.array.altas1_particle));
        assertTrue(host.textsOnScreen().contains(String.valueOf(score)));

        // Play again: the same level, the bombs back where they were.
        host.tapSprite(R.array.altas4_playagain);
        host.run(0.5f);
        assertTrue(GameManager.getInstance().isPlaying());
        // The second brick is the beam; the bombs must be attached to it again after the replay.
        Brick beam = Player.entities(Brick.class).get(1);
        List<Bomb> bombs = Player.entities(Bomb.class);
        assertEquals(335, bombs.get(0).getX(), 3);
        assertEquals(445, bombs.get(1).getX(), 3);
        assertTrue(bombs.get(0).getAttacher() == beam && bombs.get(1).getAttacher() == beam);

        // Next level, with no bombs placed.
        Player.pressSwitch(host);
        // The same list keeps listening, so the second judgement is its second entry.
        for (int i = 0; i < 40 && heard.size() < 2; i++)
            host.run(0.5f);
        // Wait for the board again, or there is no next-level sprite to tap.
        host.run(3);
        host.tapSprite(R.array.altas4_nextlevel);
        host.run(0.5f);
        // Level index 1 shows one-based, out of 10.
        assertEquals("2/10", LevelManager.getInstance().getLevelInfo());
        for (Bomb bomb : Player.entities(Bomb.class))
            assertFalse(bomb.isAttached());
    }
}
