/*
 * Boots the game through GameHost and runs ten frames. It then checks that the front activity is
 * the main menu and that the first child of its content view is the level selector.
 */
package com.brarotra;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.brarotra.explode.activities.MainMenuActivity;
import com.brarotra.explode.ui.LevelSelectorView;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void theGameStartsToTheMainMenuWithTheLevelSelector()
    {
        GameHost host = GameHost.start();
        host.frames(10);
        assertTrue(host.front() instanceof MainMenuActivity);
        // android.R.id.content is the container that holds the views the activity set.
        ViewGroup content = host.front().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LevelSelectorView);
    }
}
