/*
 * Drives the level selector through the host as a player would: pages forward and back through the
 * level grid, checks that a cell carries a preview bitmap, and picks a difficulty. The difficulty
 * is checked twice, once in the level manager and once in the stored configuration value. The
 * counts it asserts tie the test to nine levels on the first page and one on the second.
 */
package com.brarotra.explode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.brarotra.blowup.R;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.framework.ConfigurationManager;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class LevelSelectorTest
{
    @Test
    public void theSelectorPagesShowsPreviewsAndSetsTheDifficulty()
    {
        GameHost host = GameHost.start();
        View left = Player.view(host, R.id.button_left);
        View right = Player.view(host, R.id.button_right);
        GridView grid = (GridView) Player.view(host, R.id.grid);
        // The first page fills the grid with nine cells, and the back arrow is hidden because
        // there is no earlier page.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals(View.GONE, left.getVisibility());
        // Cell 0 must be an ImageButton whose drawable is a bitmap preview of its level; if the
        // cell is built any other way, a cast fails the test.
        Bitmap preview = ((BitmapDrawable) ((ImageButton) Player.cell(host, 0)).getDrawable()).getBitmap();
        assertNotNull(preview);

        host.tap(right);
        // The second page holds a single cell, and the forward arrow hides because it is the last
        // page.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());
        host.tap(left);
        assertEquals(9, grid.getAdapter().getCount());

        View hard = Player.view(host, R.id.button_hard);
        host.tap(hard);
        assertEquals(LevelManager.DifficultyType.Hard, LevelManager.getInstance().getDifficultyType());
        // Hard is stored under the difficulty config key as the integer 2.
        assertEquals(2, ConfigurationManager.getInstance().getInt(LevelManager.DifficultyConfig, 0));
        RelativeLayout.LayoutParams selector = (RelativeLayout.LayoutParams) Player.view(host, R.id.selector).getLayoutParams();
        // The selector marker shows the choice by taking the same top margin as the tapped button.
        assertEquals(((RelativeLayout.LayoutParams) hard.getLayoutParams()).topMargin, selector.topMargin);
    }
}
