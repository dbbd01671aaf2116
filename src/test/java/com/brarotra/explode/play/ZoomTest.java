/*
 * Checks that two quick taps at one point on level 1 change the camera zoom from 1 to 0.6, and
 * that a second double tap brings it back to 1.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;

import com.brarotra.explode.Player;
import com.brarotra.framework.graphics.Camera2D;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest
{
    @Test
    public void aDoubleTapZoomsInAndAnotherZoomsOut()
    {
        GameHost host = Player.startLevel(0);
        host.run(1);
        Camera2D camera = (Camera2D) GraphicsManager.getInstance().getCamera();
        // A smaller zoom value shows a smaller part of the world, so 0.6 is zoomed in from this
        // starting 1.
        assertEquals(1, camera.getZoom(), 1e-6);

        host.tap(600, 150);
        host.tap(600, 150);
        host.run(1);
        assertEquals(0.6f, camera.getZoom(), 1e-6);

        host.tap(600, 150);
        host.tap(600, 150);
        host.run(1);
        assertEquals(1, camera.getZoom(), 1e-6);
    }
}
