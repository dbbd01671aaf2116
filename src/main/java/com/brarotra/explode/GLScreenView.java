package com.brarotra.explode;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brarotra.blowup.MainActivity;
import com.brarotra.blowup.R;
import com.brarotra.explode.game.GameManager;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.actions.ActionManager;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.TextBuilder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's surface and its renderer: each frame runs input, events, physics (held while the game
 * is paused), entities, the current manipulator and actions, then draws the render queue.
 */
public class GLScreenView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    /** Draws the game's texts with the bitmap font. */
    public static TextBuilder textBuilder;

    /**
     * The magnifier's box in the top-right corner of the screen, in screen pixels with y down.
     */
    public static int scissorWidth, scissorHeight, scissorCenterX, scissorCenterY;

    /**
     * Static, so the chosen manipulator outlives a new view. Only one manipulator gets touches at
     * a time.
     */
    private static Manipulator currentManipulator;

    private MainActivity mainActivity;
    private long lastFrameTime;

    public GLScreenView(MainActivity mainActivity)
    {
        super(mainActivity);
        this.mainActivity = mainActivity;
        setRenderer(this);
    }

    /**
     * The manipulator that gets the touches, is drawn and is updated each frame; null for none.
     */
    public static void changeManipulator(Manipulator manipulator)
    {
        // The old manipulator leaves touch handling and the render queue before the new one joins.
        // Passing null only clears it.
        if (currentManipulator != null)
        {
            TouchManager.getInstace().remove(currentManipulator);
            currentManipulator.setVisible(false);
        }

        currentManipulator = manipulator;
        if (manipulator != null)
        {
            TouchManager.getInstace().add(manipulator);
            manipulator.setVisible(true);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        // A new context can follow a pause. Without this reset, the first frame would take the
        // whole gap since the last surface as its elapsed time.
        lastFrameTime = 0;
        GraphicsManager.getInstance().initiate(gl);

        // Made once: the texts added to it outlive a new GL context. The font texture is a
        // 16 x 16 grid of 16-pixel glyph cells, indexed by character code.
        if (textBuilder == null)
        {
            textBuilder = new TextBuilder(1024, 256, 256, 16, 16);
            textBuilder.setColumns(16);
            textBuilder.setTextureResId(R.drawable.font);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        GraphicsManager.getInstance().changeSize(width, height);

        // The box is a square 35% of the height. On 1280 x 720 it is 252 wide, centred at (1154,
        // 126), and the scissor origin is (1028, 468).
        scissorWidth = scissorHeight = (int) (0.35f * height);
        scissorCenterX = width - scissorWidth / 2;
        scissorCenterY = scissorHeight / 2;
        // GL measures the box from the bottom-left corner.
        gl.glScissor(width - scissorWidth, height - scissorHeight, scissorWidth, scissorHeight);

        // Both run on every size change, after the graphics size is known.
        PhysicsManager.instance.initiate(width, height);
        GameManager.getInstance().initiate(mainActivity);
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        // Seconds since the last frame; the first frame after the surface comes up counts none.
        long now = SystemClock.uptimeMillis();
        float elapsedTime = lastFrameTime == 0 ? 0 : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;

        // Input is flushed first, so this frame's touches reach the manipulator before events,
        // physics and updates run.
        TouchManager.getInstace().flushInputs();
        EventManager.getInstance().sendAll();
        // While paused no physics time passes, so bomb delays and the judge hold still too.
        PhysicsManager.instance.update(GameManager.getInstance().isPaused() ? 0 : elapsedTime);
        EntityManager.getInstance().update(elapsedTime);
        if (currentManipulator != null)
            currentManipulator.update(elapsedTime);
        ActionManager.instance.update(elapsedTime);

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        GraphicsManager.getInstance().render(gl, elapsedTime);
        // Sprites are batched natively; this draws what is left of the frame's batch.
        Sprite.flush(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Runs on the UI thread. The touch is only queued, in whole pixels, and handled on the GL
        // thread. Returning true keeps the moves and ups of the gesture coming.
        TouchManager.getInstace().addTouch((int) event.getX(), (int) event.getY(), event.getAction());
        return true;
    }
}
