/*
 * Checks persistence. Settings put through ConfigurationManager survive finishing the main
 * activity and starting a new host, and a key never set gives back its default. SDUtility stores
 * and loads a serialized object at a path under the temp directory while external storage is
 * reported mounted, and loads nothing once it is reported removed.
 */
package com.brarotra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.brarotra.framework.utilities.SDUtility;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Settings and stored objects read back.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedStateTest
{
    @Test
    public void settingsAreReadBackByTheNextStart()
    {
        GameHost first = GameHost.start();
        ConfigurationManager.getInstance().putInt("Difficulty", 2);
        ConfigurationManager.getInstance().pubBoolean("SoundConfig", true);
        // Finishing the main activity and running a frame closes the first start before the second
        // one reads the settings back.
        first.main().finish();
        first.frame();

        GameHost.start();
        assertEquals(2, ConfigurationManager.getInstance().getInt("Difficulty", 0));
        assertTrue(ConfigurationManager.getInstance().getBoolean("SoundConfig", false));
        // CurrentLevelIndex was never set, so its default of 7 comes back.
        assertEquals(7, ConfigurationManager.getInstance().getInt("CurrentLevelIndex", 7));
    }

    @Test
    public void anObjectStoredOnTheCardIsLoadedBackOnlyWhileTheCardIsThere() throws Exception
    {
        // A directory unique to each run keeps runs from reading each other's file; the file and
        // directory are deleted at the end.
        String path = new File(System.getProperty("java.io.tmpdir"), "explode-" + System.nanoTime() + "/saved.dat").getPath();
        ArrayList<Integer> codes = new ArrayList<Integer>(List.of(1, 2, 3));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDUtility.storeObject(path, codes, true);
        assertEquals(codes, SDUtility.loadObject(path, true));
        // Loading with false after storing with true gives null, so the flag must match between
        // store and load.
        assertNull(SDUtility.loadObject(path, false));
        assertTrue(SDUtility.storeObject(path, new Date(0), true));
        assertNull(SDUtility.loadObject(path, true));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With the card reported removed, loading returns null even though the file is still on
        // disk.
        assertNull(SDUtility.loadObject(path, true));
        new File(path).delete();
        new File(path).getParentFile().delete();
    }
}
