package com.brarotra.blowup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.brarotra.explode.GLScreenView;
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
    private Handler handler = new Handler();
    private GLScreenView screenView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UIUtility.initiate(this);
        ConfigurationManager.getInstance().initiate(this);
        SDUtility.setGameName("explode");
        // Images loaded from files get ids from 0x10000 on, clear of the app's 0x7f... resource ids.
        TextureUtility.getInstance().initiated(R.drawable.class, 0x10000);
        AltasTextureManager.getInstance().initiate(getResources(), R.array.class);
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
