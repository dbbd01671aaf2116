/*
 * Checks on level 1 how bombs move between the tray and the scene. Holding a bomb opens the
 * magnifier frame, dragging toward the left edge scrolls the camera, and a drop in empty space
 * sends the bomb back with the count at "x 2". The test then puts one bomb on the beam and one on
 * the ragdoll, checks both attach events and that the emptied tray no longer answers hit tests.
 * Finally it drags the ragdoll's bomb away, which detaches it, refills the tray to "x 1" and
 * leaves the beam's bomb where it was.
 */
package com.brarotra.explode.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.brarotra.blowup.R;
import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.Camera2D;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Level 1: a beam on one pillar, the ragdoll on the beam, two small bombs.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceBombsTest
{
    @Test
    public void bombsFromTheTrayStickToABrickAndTheRagdollOrGoBack()
    {
        GameHost host = Player.startLevel(0);
        host.run(2);
        float trayX = PlayingUI.smallBombDefaultPos.X;
        float trayY = PlayingUI.smallBombDefaultPos.Y;
        List<EventType> heard = Player.listen(EventType.AttachStick, EventType.AttachRagdoll);
        // Index 1 of the brick list is taken as the beam, the brick the first bomb is later placed
        // on.
        Brick beam = Player.entities(Brick.class).get(1);
        Ragdoll ragdoll = Player.entities(Ragdoll.class).get(0);

        // Held, a bomb shows in the magnifier; a drag near an edge scrolls the zoomed view.
        host.touch(MotionEvent.ACTION_DOWN, trayX, trayY);
        host.run(1);
        assertNotNull(host.onScreen(R.array.altas1_frame));
        Camera2D camera = (Camera2D) GraphicsManager.getInstance().getCamera();
        float cameraX = camera.getCameraX();
        // x 40 lies near the left edge of the screen; within 0.3 s the camera X must drop by more
        // than 20.
        host.touch(MotionEvent.ACTION_MOVE, 40, 240);
        host.run(0.3f);
        assertTrue(camera.getCameraX() < cameraX - 20);
        // Dropped in empty space, it goes back to the tray.
        host.touch(MotionEvent.ACTION_UP, 40, 240);
        host.frames(2);
        assertNull(host.onScreen(R.array.altas1_frame));
        // The tray text counts the bombs left, so "x 2" shows the dropped bomb rejoined the
        // level's two.
        assertTrue(host.textsOnScreen().contains("x 2"));

        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, 335, 257);
        // Dropping at the ragdoll's own position lands the bomb on it wherever the level puts the
        // ragdoll.
        Player.takeBomb(host, PlayingUI.smallBombDefaultPos, ragdoll.getX(), ragdoll.getY());
        Bomb onBeam = Player.bombOn(beam);
        Bomb onRagdoll = Player.bombOn(ragdoll);
        // The 3 pixel tolerance allows the bomb to sit slightly off the drop point once attached.
        assertEquals(335, onBeam.getX(), 3);
        assertNotNull(onRagdoll);
        assertTrue(heard.containsAll(List.of(EventType.AttachStick, EventType.AttachRagdoll)));
        // With both bombs used, the tray position no longer hits the tray.
        assertFalse(PlayingUI.getInstance().hitTest(trayX, trayY));

        // Dropping at (600, 100), away from the ragdoll, takes the bomb off it and back to the
        // tray.
        Player.moveBomb(host, onRagdoll, 600, 100);
        assertFalse(ragdoll.isAttached());
        assertTrue(PlayingUI.getInstance().hitTest(trayX, trayY));
        assertTrue(host.textsOnScreen().contains("x 1"));
        // Moving one bomb leaves the other's attachment to the beam unchanged.
        assertSame(beam, onBeam.getAttacher());
    }
}
