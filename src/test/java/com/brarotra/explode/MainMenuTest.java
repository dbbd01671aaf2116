/*
 * Taps the back button on the first screen and waits three frames for the activity to wind down.
 * It then checks that the main activity is finishing and that no activity is left in front.
 */
package com.brarotra.explode;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarotra.blowup.R;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
    @Test
    public void backOnTheMainMenuQuitsTheGame()
    {
        GameHost host = GameHost.start();
        host.tap(Player.view(host, R.id.button_back));
        host.frames(3);
        assertTrue(host.main().isFinishing());
        assertNull(host.front());
    }
}
