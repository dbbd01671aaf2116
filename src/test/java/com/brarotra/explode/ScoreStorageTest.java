/*
 * Plain unit tests of the score store, run without Robolectric. A packed code must give back its
 * level, difficulty and score. updateScore must refuse a score of zero, or one not above the
 * record for the same level and difficulty. Records for other difficulties must stay separate.
 */
package com.brarotra.explode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.explode.server.serializable.ScoreStorage;

import org.junit.Test;

public class ScoreStorageTest
{
    @Test
    public void aCodePacksLevelDifficultyAndScore()
    {
        // 1234, 2 and 60000 must each survive a round trip through one int code.
        int code = ScoreStorage.composeCode(1234, 2, 60000);
        assertEquals(1234, ScoreStorage.getLevelId(code));
        assertEquals(2, ScoreStorage.getDifficulty(code));
        assertEquals(60000, ScoreStorage.getScore(code));
    }

    @Test
    public void aScoreOfZeroOrOneNotAboveTheRecordIsNotStored()
    {
        ScoreStorage storage = new ScoreStorage();
        assertFalse(storage.updateScore(3, 1, 0));
        // A refused score adds no code at all.
        assertEquals(0, storage.getCodes().length);
        assertTrue(storage.updateScore(3, 1, 400));
        // An equal score is refused as well as a lower one.
        assertFalse(storage.updateScore(3, 1, 400));
        assertFalse(storage.updateScore(3, 1, 300));
        assertEquals(400, storage.getScore(3, 1));
        // Difficulty 0 of the same level is its own record, so 300 is stored there even though it
        // is below the 400 at difficulty 1.
        assertTrue(storage.updateScore(3, 0, 300));
        assertEquals(400, storage.getScore(3, 1));
        assertEquals(300, storage.getScore(3, 0));
    }
}
