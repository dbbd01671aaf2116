package com.brarotra.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarotra.blowup.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device and the Android host around the game: launches MainActivity under
 * Robolectric and plays what a phone does for it. It calls the GL surface's renderer (surface
 * created, surface changed with the view's size, then one draw per frame) with the GL stand-in,
 * advances the clock and idles the main looper between frames, starts the activities the app
 * starts and brings MainActivity back when they finish, and delivers taps, drags and keys to the
 * activity in front. It holds no game logic.
 */
public class GameHost
{
    public static final long FRAME_MILLIS = 16;

    private final GL10 gl = StubGL.create();
    private ActivityController<MainActivity> mainController;
    private ActivityController<? extends Activity> frontController;
    private int frameCount;

    /**
     * Launches MainActivity, brings its surface up and runs the first frame.
     */
    public static GameHost start()
    {
        GameHost host = new GameHost();
        host.mainController = Robolectric.buildActivity(MainActivity.class).setup();
        host.frontController = host.mainController;
        host.idle();
        host.surfaceUp();
        host.frame();
        return host;
    }

    public MainActivity main()
    {
        return mainController.get();
    }

    /**
     * The activity in front, or null once every activity has finished.
     */
    public Activity front()
    {
        return frontController == null ? null : frontController.get();
    }

    public int frameCount()
    {
        return frameCount;
    }

    public GLSurfaceView.Renderer renderer()
    {
        return findRenderer(main().getWindow().getDecorView());
    }

    /**
     * One frame: the clock moves on, the renderer draws while MainActivity is in front, posted
     * work runs, and activities started or finished meanwhile are followed.
     */
    public void frame()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        if (front() == main())
        {
            ShadowNDKGraphicsJNI.newFrame();
            // The draw runs here on the test thread, between looper idles; on a device,
            // GLSurfaceView draws on its own GL thread while the main looper runs.
            renderer().onDrawFrame(gl);
        }
        idle();
        followActivities();
        frameCount++;
    }

    public void frames(int count)
    {
        for (int i = 0; i < count; i++)
            frame();
    }

    /**
     * Runs frames until the given time has passed.
     */
    public void run(float seconds)
    {
        frames((int) Math.ceil(seconds * 1000 / FRAME_MILLIS));
    }

    /**
     * Where the last frame showed the sprite with this texture (a button, a board), or null.
     */
    public PointF onScreen(int textureId)
    {
        return ShadowNDKGraphicsJNI.drawnCenter(textureId);
    }

    /**
     * The texts the last frame showed.
     */
    public List<String> textsOnScreen()
    {
        return ShadowNDKGraphicsJNI.drawnTexts();
    }

    /**
     * A tap on what the last frame showed with this texture.
     */
    public void tapSprite(int textureId)
    {
        PointF center = onScreen(textureId);
        tap(center.x, center.y);
    }

    /**
     * A finger down and up at one point, then a frame.
     */
    public void tap(float x, float y)
    {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /**
     * A finger down at the start, moved in steps with a frame each, and up at the end.
     */
    public void drag(float fromX, float fromY, float toX, float toY, int steps)
    {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        frame();
        for (int i = 1; i <= steps; i++)
        {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
            frame();
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
        frame();
    }

    public void touch(int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        front().getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A key pressed and released on the activity in front, then a frame.
     */
    public void key(int keyCode)
    {
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /**
     * A tap on the middle of a view of the activity in front.
     */
    public void tap(View view)
    {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        tap(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
    }

    private void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a device does for the renderer when the surface comes (back) up.
     */
    private void surfaceUp()
    {
        View view = (View) renderer();
        // A device passes the EGLConfig it chose to onSurfaceCreated, but this host passes null.
        renderer().onSurfaceCreated(gl, null);
        renderer().onSurfaceChanged(gl, view.getWidth(), view.getHeight());
        idle();
    }

    private void followActivities()
    {
        Activity front = front();
        if (front == null)
            return;

        Intent next = shadowOf(front).getNextStartedActivity();
        if (next != null)
        {
            pause(frontController);
            frontController = Robolectric.buildActivity(activityClass(next), next).setup();
            idle();
        }
        else if (front.isFinishing())
        {
            frontController.pause().stop().destroy();
            if (front == main())
                frontController = null;
            else
            {
                frontController = mainController;
                mainController.restart().start().resume();
                idle();
                surfaceUp();
            }
        }
    }

    private static void pause(ActivityController<? extends Activity> controller)
    {
        controller.pause().stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent)
    {
        try
        {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static GLSurfaceView.Renderer findRenderer(View view)
    {
        if (view instanceof GLSurfaceView.Renderer)
            return (GLSurfaceView.Renderer) view;
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                GLSurfaceView.Renderer renderer = findRenderer(group.getChildAt(i));
                if (renderer != null)
                    return renderer;
            }
        }
        return null;
    }
}
