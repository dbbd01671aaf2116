package com.brarotra.blowup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.brarotra.explode.GLScreenView;
import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.UIUtility;

/**
 * The game's activity: sets up the engine and shows the GL surface full screen.
 */
public class MainActivity extends Activity
{
    private Handler handler = new Handler();
    private GLScreenView screenView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UIUtility.initiate(this);
        ConfigurationManager.getInstance().initiate(this);
        EntityManager.getInstance().initiate();

        screenView = new GLScreenView(this);
        setContentView(screenView);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        screenView.onResume();
    }

    @Override
    protected void onPause()
    {
        screenView.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        TouchManager.getInstace().addKey(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public Handler getHandler()
    {
        return handler;
    }
}
