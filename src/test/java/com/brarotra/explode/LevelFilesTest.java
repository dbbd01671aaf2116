/*
 * Checks the level resources and the level previews after starting the game through GameHost. The
 * first test expects LevelCategory to list level1 to level10 in numeric order, and each level
 * script to hold one item of each kind in a fixed order. The second test saves a score for level 1
 * and reads pixels from the previews of a played and an unplayed level.
 */
package com.brarotra.explode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brarotra.blowup.R;
import com.brarotra.explode.levels.BrickItem;
import com.brarotra.explode.levels.GroundItem;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.levels.RagdollItem;
import com.brarotra.explode.levels.RootItem;
import com.brarotra.explode.levels.TargetItem;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.explode.ui.ExplodeUIUtility;
import com.brarotra.framework.levels.LevelCategory;
import com.brarotra.framework.levels.LevelScriptItem;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The level files and what the selector shows of them.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelFilesTest
{
    @Test
    public void levelFilesAreOrderedByTheirNumberAndEachHasEveryKindOfItem()
    {
        GameHost.start();
        int[] expected = { R.xml.level1, R.xml.level2, R.xml.level3, R.xml.level4, R.xml.level5,
                R.xml.level6, R.xml.level7, R.xml.level8, R.xml.level9, R.xml.level10 };
        // A plain name sort would put level10 right after level1, so the expected array fixes
        // numeric order.
        assertArrayEquals(expected, new LevelCategory(R.xml.class, "level").getLevelIds());

        for (int i = 0; i < expected.length; i++)
        {
            List<Class<?>> kinds = new ArrayList<Class<?>>();
            // Scripts are fetched by index 0 to 9, paired with the ten ids above.
            for (LevelScriptItem item : LevelManager.getInstance().getLevelScript(i).getItems())
                kinds.add(item.getClass());
            assertEquals(List.of(RootItem.class, GroundItem.class, BrickItem.class, RagdollItem.class, TargetItem.class), kinds);
        }
    }

    @Test
    public void aPreviewShowsTheStarsOfTheSavedScoreOrAQuestionMark()
    {
        GameHost.start();
        Bitmap star = solid(10, 10, Color.RED);
        Bitmap questionMark = solid(10, 20, Color.BLUE);
        // Saves 800 points for level 1 at the current difficulty; level 2 gets no score.
        ScoreManager.getInstance().updateScore(1, 800, LevelManager.getInstance().getDifficulty());

        Bitmap played = ExplodeUIUtility.getScreenShoot(1, 100, 60, star, questionMark);
        // 800 points make four stars, in a row along the bottom.
        for (int i = 0; i < 4; i++)
            assertEquals(Color.RED, played.getPixel(35 + i * 10, 55));
        // The pixel after the fourth star is transparent, so no fifth star is drawn.
        assertEquals(0, played.getPixel(75, 55));

        Bitmap notPlayed = ExplodeUIUtility.getScreenShoot(2, 100, 60, star, questionMark);
        // With no saved score, the question mark fills the middle and the star row stays empty.
        assertEquals(Color.BLUE, notPlayed.getPixel(50, 30));
        assertEquals(0, notPlayed.getPixel(25, 55));
    }

    /**
     * Makes a single-colour ARGB bitmap whose pixels all read back as color.
     */
    private static Bitmap solid(int width, int height, int color)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
