/*
 * Checks that scores, the difficulty, the current level and the mute setting survive a restart. It
 * does this by building new manager instances through their private constructors and loading them
 * as a new process would. The no-card case is checked first. Robolectric's shadow then mounts
 * external storage, so a score update writes a file to the card, and the test checks that a new
 * start prefers that file and falls back to the private one once the card is removed. The finally
 * block deletes the card file and any folders the test created.
 */
package com.brarotra.explode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.score.FlightControlSDUtility;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.explode.sound.SoundManager;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class SavedGameTest
{
    @Test
    public void scoresDifficultyLevelAndSoundAreReadBackByANewStartFromTheCardFirst() throws Exception
    {
        // Starting level index 2 makes it the current level that a new LevelManager must report.
        GameHost host = Player.startLevel(2);
        LevelManager.getInstance().setDifficultyType(LevelManager.DifficultyType.Hard);
        SoundManager.getInstance().setMute(true);
        // The 700 written here, with no card mounted, is what the removed-card check further down
        // expects to find in the private file.
        ScoreManager.getInstance().updateScore(2, 700, 2);

        // A new start, with no card: the private file and the settings.
        assertEquals(700, freshStart(ScoreManager.class).getScore(2, 2));
        LevelManager levels = freshStart(LevelManager.class);
        assertEquals(LevelManager.DifficultyType.Hard, levels.getDifficultyType());
        assertEquals(2, levels.getCurrentLevelIndx());
        assertTrue(freshStart(SoundManager.class).isMute());

        // With a card, scores go to it and a new start reads it before the private file.
        File onCard = new File(FlightControlSDUtility.Score_Name);
        // Remembers whether the card folder already existed, so cleanup removes only folders this
        // test made.
        boolean hadFolder = onCard.getParentFile().exists();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try
        {
            ScoreManager.getInstance().updateScore(2, 800, 2);
            assertTrue(onCard.exists());
            // The card's 800 wins over the private file's 700, which shows a new start reads the
            // card first.
            assertEquals(800, freshStart(ScoreManager.class).getScore(2, 2));
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
            // With the card gone, the new start falls back to the private file and must still find
            // 700, so the 800 update did not reach that file.
            assertEquals(700, freshStart(ScoreManager.class).getScore(2, 2));
        }
        finally
        {
            onCard.delete();
            // Deletes folders upward until a delete fails, which stops at the first folder that is
            // not empty or cannot be removed.
            if (!hadFolder)
                for (File folder = onCard.getParentFile(); folder != null && folder.delete(); folder = folder.getParentFile())
                    ;
        }
    }

    /**
     * A singleton as a new process makes it, loaded the way MainActivity loads it.
     */
    private static <T> T freshStart(Class<T> type) throws Exception
    {
        // The private no-argument constructor gives a new instance, separate from the one
        // getInstance holds.
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T fresh = constructor.newInstance();
        // LevelManager gets no load call here, so the difficulty and level it reports come from
        // its constructor alone.
        if (fresh instanceof ScoreManager)
            ((ScoreManager) fresh).load(com.brarotra.framework.ui.UIUtility.getMainAcitvity());
        if (fresh instanceof SoundManager)
            ((SoundManager) fresh).load(com.brarotra.framework.ui.UIUtility.getMainAcitvity());
        return fresh;
    }
}
