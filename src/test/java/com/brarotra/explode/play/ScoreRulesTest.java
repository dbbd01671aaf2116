/*
 * Checks level scoring and records. The first test posts RagdollDied and then Catched through the
 * event manager, reads bonus, damage and total after two frames each, and checks the star steps of
 * scoreToStar. The second feeds updateScore and checks when a record counts as new and which score
 * is kept for each level and difficulty.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.explode.Player;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest
{
    @Test
    public void theScoreAddsTheBonusOfACatchAndTakesTheDamageOnlyWithItAndStarsComeEvery250()
    {
        GameHost host = Player.play();
        LevelManager levels = LevelManager.getInstance();
        int height = levels.getHeightScore();

        // A death before any catch leaves the bonus at 0 and the total at the height score alone,
        // so no damage is taken off yet.
        EventManager.getInstance().postEvent(EventType.RagdollDied);
        host.frames(2);
        assertEquals(0, levels.getBonusScore());
        assertEquals(height, levels.getScore());

        EventManager.getInstance().postEvent(EventType.Catched);
        host.frames(2);
        assertEquals(500, levels.getBonusScore());
        assertEquals(250, levels.getDamageScore());
        // After a catch, bonus 500 and damage 250 both count: total = height + 500 - 250.
        assertEquals(height + 500 - 250, levels.getScore());

        assertEquals(0, LevelManager.scoreToStar(0));
        assertEquals(1, LevelManager.scoreToStar(1));
        assertEquals(1, LevelManager.scoreToStar(249));
        // Stars step every 250 starting from 1: 1 to 249 give 1 and 250 gives 2. The count is
        // capped at 5, which both 1000 and 3000 reach.
        assertEquals(2, LevelManager.scoreToStar(250));
        assertEquals(5, LevelManager.scoreToStar(1000));
        assertEquals(5, LevelManager.scoreToStar(3000));
    }

    @Test
    public void onlyAHigherScoreIsANewRecord()
    {
        Player.play();
        ScoreManager scores = ScoreManager.getInstance();
        // Level 5 at difficulty 1 gets 600 as its first record, which counts as new.
        scores.updateScore(5, 600, 1);
        assertTrue(scores.isMadeNewRecord());
        scores.updateScore(5, 500, 1);
        // A lower score is not new and does not replace the 600.
        assertFalse(scores.isMadeNewRecord());
        assertEquals(600, scores.getScore(5, 1));
        scores.updateScore(5, 700, 1);
        assertTrue(scores.isMadeNewRecord());
        assertEquals(700, scores.getScore(5, 1));
        // Records are kept per difficulty; level 5 at difficulty 2 was never set and reads 0.
        assertEquals(0, scores.getScore(5, 2));
    }
}
