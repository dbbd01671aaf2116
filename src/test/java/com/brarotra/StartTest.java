package com.brarotra;

import static org.junit.Assert.assertSame;

import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void mainActivityStartsAndRunsFrames()
    {
        GameHost host = GameHost.start();
        host.frames(10);
        assertSame(host.main(), host.front());
    }
}
