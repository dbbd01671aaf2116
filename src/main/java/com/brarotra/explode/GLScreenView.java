package com.brarotra.explode;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.touch.TouchManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's surface and its renderer: each frame runs input, events and entities.
 */
public class GLScreenView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    private long lastFrameTime;

    public GLScreenView(Context context)
    {
        super(context);
        setRenderer(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        lastFrameTime = 0;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        // Seconds since the last frame; the first frame after the surface comes up counts none.
        long now = SystemClock.uptimeMillis();
        float elapsedTime = lastFrameTime == 0 ? 0 : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;

        TouchManager.getInstace().flushInputs();
        EventManager.getInstance().sendAll();
        EntityManager.getInstance().update(elapsedTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        TouchManager.getInstace().addTouch((int) event.getX(), (int) event.getY(), event.getAction());
        return true;
    }
}
