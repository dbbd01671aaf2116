/*
 * Sets up the game's engine and shows its GL surface. Each time the activity is created, onCreate
 * initiates the UI helpers, settings, textures, atlas, sounds and scores, then builds the surface
 * view. The entity and level managers are initiated only on the first creation in the process. The
 * pause and resume calls are passed on to the sound manager and the surface, and key presses are
 * queued for the touch manager.
 */
package com.brarotra.blowup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.brarotra.explode.GLScreenView;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.explode.sound.SoundManager;
import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.graphics.altas.AltasTextureManager;
import com.brarotra.framework.graphics.textures.TextureUtility;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.utilities.SDUtility;

/**
 * The game's activity: sets up the engine and shows the GL surface full screen.
 */
public class MainActivity extends Activity
{
    /** The engine's singletons outlive the activity; they are set up once per process. */
    private static boolean isEngineInitiated;

    /**
     * Built with the activity on the thread that creates it, so runnables posted through
     * getHandler run on that thread's looper.
     */
    private Handler handler = new Handler();
    private GLScreenView screenView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UIUtility.initiate(this);
        // This gives the settings singleton its preferences, and its reads and writes fail until
        // this has run.
        ConfigurationManager.getInstance().initiate(this);
        SDUtility.setGameName("explode");
        // Images loaded from files get ids from 0x10000 on, clear of the app's 0x7f... resource ids.
        TextureUtility.getInstance().initiated(R.drawable.class, 0x10000);
        AltasTextureManager.getInstance().initiate(getResources(), R.array.class);
        SoundManager.getInstance().load(this);
        ScoreManager.getInstance().load(this);
        if (!isEngineInitiated)
        {
            EntityManager.getInstance().initiate();
            LevelManager.getInstance().initiate();
            isEngineInitiated = true;
        }

        screenView = new GLScreenView(this);
        setContentView(screenView);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SoundManager.getInstance().setActivityState(true);
        // GLSurfaceView needs the activity's resume and pause passed on to restart and stop its
        // render thread; onPause stops the surface before the activity pauses.
        screenView.onResume();
    }

    @Override
    protected void onPause()
    {
        screenView.onPause();
        SoundManager.getInstance().setActivityState(false);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The key is queued for the touch manager, which the renderer flushes at the start of each
        // frame, and super still handles it as usual.
        TouchManager.getInstace().addKey(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public Handler getHandler()
    {
        return handler;
    }
}
