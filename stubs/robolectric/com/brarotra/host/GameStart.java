package com.brarotra.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start under its host: launches MainActivity, runs frames (system property "frames",
 * 120 by default) and prints what is up. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
    @Test
    public void start()
    {
        GameHost host = GameHost.start();
        host.frames(Integer.getInteger("frames", 120));
        System.out.println("explode is up: " + (host.front() == null ? "no activity" : host.front().getClass().getName())
                + " in front after " + host.frameCount() + " frames");
    }
}
