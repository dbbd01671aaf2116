/*
 * Lets the player take bombs from per-type pools, drag them onto attachable objects, set them off,
 * and then decide whether the level was won or lost, while also steering a zooming camera and a
 * magnifier view. Touch input runs through testHitBomb and captureBomb, then touchMove drags the
 * bomb and tries tryAttach, and touchUp gives it back through releaseBomb and recycleBomb. Each
 * bomb sits in bombsUsed or in one of the three type queues, and updateBombCount reports the queue
 * sizes to PlayingUI. Each frame, updateInternal steps a camera state machine and then a game
 * state machine (Operating, Exploded, PendingJuge, Finished). One shared instance exists, created
 * when the class loads.
 */
package com.brarotra.explode.manipulation;

import com.brarotra.blowup.R;
import com.brarotra.explode.GLScreenView;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.entities.BombAttachable;
import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.TapEvent;
import com.brarotra.framework.graphics.Camera2D;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.ndk.graphics.OESSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class BombManipulator extends Manipulator
{
    private static enum CameraStatus
    {
        Normal,
        ZoomIn,
        ZoomOut,
        Zoomed
    }

    private static enum GameStatus
    {
        Operating,
        Exploded,
        PendingJuge,
        Finished
    }

    /**
     * Built eagerly when the class loads, so the screen-size field initializers below read
     * GraphicsManager at that moment and keep those values.
     */
    private static BombManipulator instance = new BombManipulator();

    /**
     * Timing values are in seconds and zoom values are camera zoom factors. Zooming in lowers the
     * zoom toward maxZoomIn at zoomSpeed per second, and movingSpeed is the top edge-scroll speed,
     * 80% of the screen height per second.
     */
    private final float triggerZoomOutTime = 2.0f;
    private final float maxZoomIn = 0.6f;
    private final float zoomSpeed = 1.0f;
    private final float movingSpeed = GraphicsManager.screenHeight() * 0.8f;
    private final float maxTimeAfterExploded = 8;
    private final float maxTimeAfterLineMeet = 4;

    /**
     * A bomb attaches only if the nearest attach point is closer than 3% of the screen height.
     * Smaller finger moves than waitingThreshod, 1% of the height, count as holding still.
     */
    private final float attachThreshold = 0.03f * GraphicsManager.screenHeight();
    private final float waitingThreshod = 0.01f * GraphicsManager.screenHeight();

    /**
     * Width of the edge bands, a quarter of the screen on each side, that trigger camera scrolling
     * while a bomb is dragged in zoomed view.
     */
    private final float senseMartinX = GraphicsManager.screenWidth() * 0.25f;
    private final float senseMarginY = GraphicsManager.screenHeight() * 0.25f;
    /**
     * Edge-scroll velocities, set in touchMove and applied in updateInternal. They are reset to
     * zero on touch down, touch up and finish.
     */
    private float cameraXMovingSpeed;
    private float cameraYMovingSpeed;

    private Bomb currentBomb;
    private float timeAfterExploded;
    private float timeAfterLineMeet;
    private float waitedTime;
    private boolean isTouchCaptured;

    /**
     * Reused scratch vectors. bombAttachedPosition is overwritten by each getAttachPoint call, so
     * tryAttach copies the best candidate into minBombAttachedPosition.
     */
    private Vector2 minBombAttachedPosition = new Vector2();
    private Vector2 bombAttachedPosition = new Vector2();
    private Vector2 previousTouch = new Vector2();
    private Vector2 originalTouchWorld = new Vector2();
    private Vector2 originalBombWorld = new Vector2();
    private Vector2 zoomAnchor = new Vector2();
    private Vector2 cameraMapped = new Vector2();

    /**
     * Bombs placed in the scene. The three queues hold unplaced bombs by type, and
     * useBomb/recycleBomb move a bomb between them so it stays in one list.
     */
    private LinkedList<Bomb> bombsUsed = new LinkedList<Bomb>();
    private LinkedList<Bomb> smallBombsQueue = new LinkedList<Bomb>();
    private LinkedList<Bomb> bigBombsQueue = new LinkedList<Bomb>();
    private LinkedList<Bomb> magnentBombsQueue = new LinkedList<Bomb>();

    private ArrayList<BombAttachable> attachers = new ArrayList<BombAttachable>();
    private ArrayList<Brick> bricks = new ArrayList<Brick>();

    /**
     * Snapshot of the bomb placement taken in explode(). finish() does not clear it, so
     * restoreToPreviousBombLayout can replay it after the level is set up again.
     */
    private ArrayList<Bomb.Info> previousBombLayout = new ArrayList<Bomb.Info>();

    private CameraStatus cameraStatus = CameraStatus.Normal;
    private GameStatus gameStatus = GameStatus.Operating;

    /**
     * Camera reference taken once at construction. All screen/world conversions and clamping in
     * this class go through it.
     */
    private Camera2D camera = (Camera2D) (GraphicsManager.getInstance().getCamera());

    private OESSprite frameTexture = new OESSprite();

    public static BombManipulator getInstance()
    {
        return instance;
    }

    /**
     * Sizes the magnifier frame to the scissor area and pins it to the top-right corner, then
     * subscribes to SingleTap and DoubleTap events for HandleEvent.
     */
    private BombManipulator()
    {
        frameTexture.setSize(GLScreenView.scissorWidth, GLScreenView.scissorHeight);
        frameTexture.setTexId(R.array.altas1_frame);
        frameTexture.setLeftTop(GraphicsManager.screenWidth() - frameTexture.getWidth(), 0);

        setPriority(Renderable.PRIORITY.MIDDLE);

        addEventType(EventType.SingleTap);
        addEventType(EventType.DoubleTap);
        addListener();
    }

    /**
     * A brick is also registered as an attacher, so bombs can stick to it and it takes part in
     * explosions and the magnifier.
     */
    public void addBrick(Brick brick)
    {
        if (brick != null && !bricks.contains(brick))
        {
            bricks.add(brick);
        }
        addAttacher(brick);
    }

    public void removeBrick(Brick brick)
    {
        bricks.remove(brick);
        removeAttacher(brick);
    }

    public void addAttacher(BombAttachable attacher)
    {
        if (attacher != null && !attachers.contains(attacher))
        {
            attachers.add(attacher);
        }
    }

    public void removeAttacher(BombAttachable attacher)
    {
        attachers.remove(attacher);
    }

    /**
     * Bombs already placed are ignored. Otherwise the bomb goes to the tail of its type's queue
     * and the UI counts are refreshed.
     */
    public void addBomb(Bomb bomb)
    {
        if (bomb != null && !bombsUsed.contains(bomb))
        {
            switch (bomb.getType())
            {
            case Small:
                smallBombsQueue.add(bomb);
                break;
            case Big:
                bigBombsQueue.add(bomb);
                break;
            case Magnent:
                magnentBombsQueue.add(bomb);
                break;
            }
            updateBombCount();
        }
    }

    /**
     * Removes the bomb from every list without refreshing the UI counts. useBomb does that after
     * adding it back to bombsUsed.
     */
    public void removeBomb(Bomb bomb)
    {
        bombsUsed.remove(bomb);
        smallBombsQueue.remove(bomb);
        bigBombsQueue.remove(bomb);
        magnentBombsQueue.remove(bomb);
    }

    /**
     * Takes the head of the matching queue. Returns null when that queue is empty.
     */
    public Bomb pollBomb(Bomb.Type type)
    {
        Bomb bomb = null;
        switch (type)
        {
        case Small:
            bomb = smallBombsQueue.poll();
            break;
        case Big:
            bomb = bigBombsQueue.poll();
            break;
        case Magnent:
            bomb = magnentBombsQueue.poll();
            break;
        }
        return bomb;
    }

    /**
     * Unlike isOperatingStatus, this also returns false while the game is paused, which blocks
     * touch handling and exploding.
     */
    public boolean isOperating()
    {
        return gameStatus.equals(GameStatus.Operating) && !GameManager.getInstance().isPaused();
    }

    public boolean isOperatingStatus()
    {
        return gameStatus.equals(GameStatus.Operating);
    }

    public void clearPreviousBombLayout()
    {
        previousBombLayout.clear();
    }

    /**
     * For each recorded bomb, a bomb of the same type is taken from the pool and placed at the
     * saved position with its delay, then moved into use. Ragdoll-bound bombs go to the first
     * ragdoll, and others to the nearest attacher in range. If attaching fails, the bomb is
     * recycled back to its queue. Entries whose type pool is empty are skipped.
     */
    public void restoreToPreviousBombLayout()
    {
        for (Bomb.Info bombInfo : previousBombLayout)
        {
            Bomb bomb = fetchBomb(bombInfo);
            if (bomb != null)
            {
                useBomb(bomb);
                // Attaching needs the bomb already in bombsUsed, because recycleBomb below takes
                // it back out of that list.
                BombAttachable attacher = null;
                if (bombInfo.bindToRagdoll)
                    attacher = tryAttachToRagdoll(bomb);
                else
                    attacher = tryAttach(bomb);
                if (attacher == null)
                    recycleBomb(bomb);
            }
        }
    }

    /**
     * Picks the first Ragdoll in attachers, with no distance check, and attaches the bomb at
     * whatever point that ragdoll reports.
     */
    private Ragdoll tryAttachToRagdoll(Bomb bomb)
    {
        for (int i = 0; i < attachers.size(); i++)
        {
            BombAttachable attacher = attachers.get(i);
            if (attacher instanceof Ragdoll)
            {
                attacher.getAttachPoint(bomb, bombAttachedPosition);
                bomb.attachTo(attacher, bombAttachedPosition);
                return (Ragdoll) attacher;
            }
        }
        return null;
    }

    /**
     * The search starts with attachThreshold as the current best, so only attachers strictly
     * closer than the threshold can win. A distance of zero or less counts as a direct hit and
     * ends the search early. Example: with a threshold of 14.4 and distances 20, 9 and 5, the bomb
     * attaches to the third attacher.
     */
    private BombAttachable tryAttach(Bomb bomb)
    {
        BombAttachable nearestAttacher = null;
        float minDistance = attachThreshold;
        for (int i = 0; i < attachers.size(); i++)
        {
            BombAttachable attacher = attachers.get(i);
            float distance = attacher.getAttachPoint(bomb, bombAttachedPosition);
            if (distance < minDistance)
            {
                minDistance = distance;
                minBombAttachedPosition.set(bombAttachedPosition);
                nearestAttacher = attacher;
                if (distance <= 0)
                    break;
            }
        }

        // True only when some attacher beat the threshold, which also means nearestAttacher is
        // non-null here.
        if (minDistance < attachThreshold)
        {
            bomb.attachTo(nearestAttacher, minBombAttachedPosition);
            return nearestAttacher;
        }

        return null;
    }

    /**
     * The drag position is synced after moving the bomb, so a later drag starts from the restored
     * spot rather than an old one.
     */
    private Bomb fetchBomb(Bomb.Info bombInfo)
    {
        Bomb bomb = pollBomb(bombInfo.bombType);
        if (bomb != null)
        {
            bomb.setPosition(bombInfo.position);
            bomb.syncDrapPosition();
            bomb.setDelayConfig(bombInfo.delayConfig);
            bomb.setVisible(true);
        }
        return bomb;
    }

    /**
     * Bricks become dynamic before the attachers explode. The layout is cleared first, then each
     * attacher adds its bomb info after exploding, so the snapshot matches the setup that was just
     * fired. Timers are reset for the judging phase in updateInternal.
     */
    public void explode()
    {
        if (couldExplode())
        {
            for (Brick brick : bricks)
                brick.setDynamic();

            clearPreviousBombLayout();
            for (int i = 0; i < attachers.size(); i++)
            {
                BombAttachable attacher = attachers.get(i);
                attacher.explode();
                attacher.getBombInfo(previousBombLayout);
            }
            EventManager.getInstance().postEvent(EventType.StartExplode);
            timeAfterExploded = 0;
            timeAfterLineMeet = 0;
            gameStatus = GameStatus.Exploded;
        }
    }

    /**
     * Needs operating, unpaused play and at least one attacher that reports a bomb attached.
     */
    public boolean couldExplode()
    {
        if (isOperating())
        {
            for (int i = 0; i < attachers.size(); i++)
            {
                if (attachers.get(i).isAttached())
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the smallest getTop value over active attachers, or Float.MAX_VALUE when none is
     * active.
     */
    public float getBricksTop()
    {
        float top = Float.MAX_VALUE;
        for (int i = 0; i < attachers.size(); i++)
        {
            BombAttachable attacher = attachers.get(i);
            if (attacher.isActive())
            {
                float y = attacher.getTop();
                if (y < top)
                {
                    top = y;
                }
            }
        }
        return top;
    }

    /**
     * Resets the level state and drops the bomb that was being dragged. The camera state and
     * previousBombLayout are left as they are.
     */
    @Override
    public void finish()
    {
        attachers.clear();
        bricks.clear();
        bombsUsed.clear();
        smallBombsQueue.clear();
        bigBombsQueue.clear();
        magnentBombsQueue.clear();

        currentBomb = null;
        isTouchCaptured = false;

        gameStatus = GameStatus.Operating;

        cameraXMovingSpeed = 0;
        cameraYMovingSpeed = 0;
    }

    /**
     * Converts the screen point to world space and, among placed bombs whose hitTest accepts it,
     * returns the one with the smallest hit distance. Returns null when none is hit.
     */
    private Bomb testHitBomb(float x, float y)
    {
        float viewX = camera.screenToWorldX(x);
        float viewY = camera.screenToWorldY(y);
        Bomb nearestBomb = null;
        float minDistance = Float.MAX_VALUE;
        for (Bomb bomb : bombsUsed)
        {
            if (bomb.hitTest(viewX, viewY))
            {
                float distance = bomb.getHitDistance(viewX, viewY);
                if (distance < minDistance)
                {
                    nearestBomb = bomb;
                    minDistance = distance;
                }
            }
        }
        return nearestBomb;
    }

    public boolean isGameFinished()
    {
        return gameStatus.equals(GameStatus.Finished);
    }

    @Override
    protected void touchDown(int x, int y)
    {
        if (!isOperating())
            return;

        // Stops any edge scrolling and records the touch in both screen space (for panning deltas)
        // and world space (for drag offsets).
        cameraXMovingSpeed = 0;
        cameraYMovingSpeed = 0;
        previousTouch.set(x, y);
        originalTouchWorld.set(x, y);
        camera.screenToWorld(originalTouchWorld);

        // test against UI
        if (PlayingUI.getInstance().hitTest(x, y))
            isTouchCaptured = false;
        else
        {
            // A touch that misses the UI is captured even when no bomb is hit, so touchMove can
            // pan the zoomed camera. A hit bomb becomes currentBomb.
            Bomb bomb = testHitBomb(x, y);
            if (bomb != null)
                captureBomb(bomb);
            isTouchCaptured = true;
        }
    }

    @Override
    protected void touchMove(int x, int y)
    {
        if (!isOperating() || !isTouchCaptured)
            return;

        // The bomb keeps its grab offset. The drag target is the bomb's original world position
        // plus the finger's world movement, so with the bomb at (100,200), touch down at (110,205)
        // and the finger now at (130,215), the target is (120,210).
        if (isCaptured())
        {
            float viewX = camera.screenToWorldX(x);
            float viewY = camera.screenToWorldY(y);
            currentBomb.setDragPosition(originalBombWorld.X + viewX - originalTouchWorld.X, originalBombWorld.Y + viewY - originalTouchWorld.Y);

            // If no attacher is in range, the bomb follows the finger freely and is detached.
            // Otherwise it snaps to the attach point and the drag position is only remembered.
            BombAttachable bombAttachable = tryAttach(currentBomb);
            if (bombAttachable == null)
            {
                currentBomb.setPosition(currentBomb.getDragPosition());
                currentBomb.detachFrom();
            }

            // Any finger move larger than waitingThreshod resets the idle timer that triggers the
            // automatic zoom out.
            if (isWaiting(x, y) == false)
                waitedTime = 0;

            if (cameraStatus.equals(CameraStatus.Zoomed))
            {
                cameraXMovingSpeed = getCameraXMovingSpeed(x);
                cameraYMovingSpeed = getCameraYMovingSpeed(y);
            }
        }
        else
        {
            // With no bomb held, dragging pans the zoomed camera the opposite way. The screen
            // delta is scaled by zoom, so at zoom 0.6 a 50-pixel swipe moves the camera 30 units.
            if (cameraStatus.equals(CameraStatus.Zoomed))
            {
                float zoom = camera.getZoom();
                float dx = (x - previousTouch.X) * zoom;
                float dy = (y - previousTouch.Y) * zoom;
                float newCameraX = camera.getCameraX() - dx;
                float newCameraY = camera.getCameraY() - dy;
                setCamera(newCameraX, newCameraY);
                waitedTime = 0;
            }
        }

        previousTouch.set(x, y);
    }

    @Override
    protected void touchUp(int x, int y)
    {
        // Releasing sends an unattached bomb back to its pool. An attached bomb stays placed.
        if (!isOperating())
            return;

        cameraXMovingSpeed = 0;
        cameraYMovingSpeed = 0;

        releaseBomb();
    }

    /**
     * Keeps the visible area inside the level. At zoom 0.6 on an 800-pixel-wide screen, X is
     * clamped to [240, 560]. The upper Y limit adds (1 - zoom) times PlayingUI.groundY, so at zoom
     * 1 X is fixed at the screen center and Y at half the screen height.
     */
    private void setCamera(float newCameraX, float newCameraY)
    {
        float zoom = camera.getZoom();
        float cameraXLeft = GraphicsManager.screenWidth() * zoom * 0.5f;
        float cameraXRight = GraphicsManager.screenWidth() - cameraXLeft;
        float cameraYBottom = GraphicsManager.screenHeight() * zoom * 0.5f;
        float cameraYTop = cameraYBottom + (1 - zoom) * PlayingUI.groundY;
        newCameraX = Math.max(cameraXLeft, Math.min(cameraXRight, newCameraX));
        newCameraY = Math.max(cameraYBottom, Math.min(cameraYTop, newCameraY));
        camera.setCamera(newCameraX, newCameraY);
    }

    @Override
    protected void updateInternal(float elapsedTime)
    {
        // camera actions
        switch (cameraStatus)
        {
        // Picking up a bomb while unzoomed starts zooming in around the bomb's world position.
        case Normal:
            if (isCaptured())
            {
                cameraStatus = CameraStatus.ZoomIn;
                zoomAnchor.set(currentBomb.getX(), currentBomb.getY());
            }
            break;
        case Zoomed:
            // Edge scrolling: a positive speed moves the camera toward smaller coordinates, the
            // same direction as panning. setCamera still applies the bounds.
            if (isCaptured() && (cameraXMovingSpeed != 0 || cameraYMovingSpeed != 0))
            {
                float newCameraX = camera.getCameraX() - cameraXMovingSpeed * elapsedTime;
                float newCameraY = camera.getCameraY() - cameraYMovingSpeed * elapsedTime;
                setCamera(newCameraX, newCameraY);
            }

            // The idle timer runs only when no bomb is held and the bomb config UI is hidden.
            // After triggerZoomOutTime seconds, zoom out starts around the camera's current
            // anchor.
            if (!isCaptured() && !PlayingUI.getInstance().isShowingBombConfigUI())
            {
                waitedTime += elapsedTime;
                if (waitedTime >= triggerZoomOutTime)
                {
                    cameraStatus = CameraStatus.ZoomOut;
                    camera.getZoomAnchor(zoomAnchor);
                }
            }
            else
                waitedTime = 0;
            break;
        case ZoomIn:
            // The zoom drops by zoomSpeed times elapsed time toward maxZoomIn. A true result moves
            // the state to Zoomed, and mapCamera keeps the anchor in place every frame while
            // zooming.
            if (camera.zoom(-zoomSpeed * elapsedTime, maxZoomIn))
            {
                cameraStatus = CameraStatus.Zoomed;
                waitedTime = 0;
            }
            mapCamera(zoomAnchor);
            break;
        case ZoomOut:
            if (camera.zoom(zoomSpeed * elapsedTime, 1))
                cameraStatus = CameraStatus.Normal;
            mapCamera(zoomAnchor);
            break;
        }

        // game actions
        switch (gameStatus)
        {
        // Judging waits until no placed bombs remain in bombsUsed.
        case Exploded:
            if (bombsUsed.isEmpty())
                gameStatus = GameStatus.PendingJuge;
            break;
        case PendingJuge:
            // Judging timers use the physics step time, not the frame time passed in.
            timeAfterExploded += PhysicsManager.instance.getElapsedTime();
            if (PlayingUI.getInstance().meetTargetLine())
            {
                // win
                timeAfterLineMeet += PhysicsManager.instance.getElapsedTime();
                // A win needs the target line held continuously. After 8 seconds held it passes
                // outright. From 4 seconds on it passes once no brick is moving dramatically.
                if (timeAfterLineMeet > maxTimeAfterExploded)
                    passLevel();
                else if (timeAfterLineMeet >= maxTimeAfterLineMeet && !isMovingDramatically())
                    passLevel();
            }
            else
            {
                // lose
                timeAfterLineMeet = 0;
                // A loss comes once the line is not met and either 16 seconds have passed since
                // judging began, or more than 8 seconds have passed and the bricks have settled.
                // Losing the line resets the win timer.
                if (timeAfterExploded > maxTimeAfterExploded * 2)
                    loseLevel();
                else if (timeAfterExploded > maxTimeAfterExploded && !isMovingDramatically())
                    loseLevel();
            }
            break;
        }

        PlayingUI.getInstance().update(elapsedTime);
    }

    /**
     * Posts LevelFailed at most once. The Finished check guards against repeated calls from later
     * frames.
     */
    public void loseLevel()
    {
        if (!gameStatus.equals(GameStatus.Finished))
        {
            EventManager.getInstance().postEvent(EventType.LevelFailed);
            gameStatus = GameStatus.Finished;
        }
    }

    private void passLevel()
    {
        if (!gameStatus.equals(GameStatus.Finished))
        {
            EventManager.getInstance().postEvent(EventType.LevelFinished);
            gameStatus = GameStatus.Finished;
        }
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
        // Events are ignored while the manipulator is stopped.
        if (isStoped())
            return;

        switch (e.getType())
        {
        case SingleTap:
            if (isOperating())
            {
                // A single tap on an attached bomb opens its config UI at the tap point and drops
                // any bomb being held, so that bomb cannot be dragged while the UI is open.
                TapEvent tapEvent = (TapEvent) e;
                Bomb bomb = testHitBomb(tapEvent.getX(), tapEvent.getY());
                if (bomb != null && bomb.isAttached())
                {
                    PlayingUI.getInstance().showBombConfig(tapEvent.getX(), tapEvent.getY(), bomb);
                    releaseBomb();
                }
            }
            break;
        case DoubleTap:
            if (!isGameFinished())
            {
                // A double tap away from the UI toggles zoom, but only from the settled Normal or
                // Zoomed states. Taps during ZoomIn or ZoomOut do nothing. For zooming in, the raw
                // tap coordinates become the anchor.
                TapEvent tapEvent = (TapEvent) e;

                // test against UI
                if (!PlayingUI.getInstance().hitTest(tapEvent.getX(), tapEvent.getY()))
                {
                    if (cameraStatus.equals(CameraStatus.Normal))
                    {
                        cameraStatus = CameraStatus.ZoomIn;
                        zoomAnchor.set(tapEvent.getX(), tapEvent.getY());
                    }
                    else if (cameraStatus.equals(CameraStatus.Zoomed))
                    {
                        cameraStatus = CameraStatus.ZoomOut;
                        camera.getZoomAnchor(zoomAnchor);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        // Only bricks are drawn here. Other attachers and bombs are not drawn by this method.
        for (int i = 0; i < bricks.size(); i++)
            bricks.get(i).render(gl, elapsedTime);
    }

    public void drawMagnifier(GL10 gl, float elapsedTime)
    {
        if (isCaptured())
        {
            // Drawn only while a bomb is held, clipped to the scissor box. The matrix push and the
            // enabling of scissor testing are undone at the end of the block.
            gl.glPushMatrix();
            gl.glEnable(GL10.GL_SCISSOR_TEST);
            float marginX = GLScreenView.scissorWidth * 0.38f;
            float marginY = GLScreenView.scissorHeight * 0.38f;
            // The magnifier center follows the bomb but stays at least 38% of the scissor size
            // away from the screen edges.
            float centerX = Math.max(marginX, Math.min(GraphicsManager.screenWidth() - marginX, currentBomb.getX()));
            float centerY = Math.max(marginY, Math.min(GraphicsManager.screenHeight() - marginY, currentBomb.getY()));
            float scissorCenterX = camera.screenToWorldX(GLScreenView.scissorCenterX);
            float scissorCenterY = camera.screenToWorldY(GLScreenView.scissorCenterY);
            float dx = scissorCenterX - centerX;
            float dy = scissorCenterY - centerY;

            // render background
            int minx = GLScreenView.scissorCenterX - (int) camera.worldToScreenX(centerX);
            // Offsets the background so the same part of it shows under the magnified point in
            // screen pixels.
            int miny = GLScreenView.scissorCenterY - (int) camera.worldToScreenY(centerY);
            GameManager.getInstance().getBackground().renderRelative(gl, minx, miny);

            // render world
            gl.glTranslatef(dx, dy, 0);
            // The translation moves the chosen center to the scissor center. Only attachers whose
            // nearest point is within half the scissor width of the bomb are drawn, plus every
            // placed bomb.
            for (int i = 0; i < attachers.size(); i++)
            {
                BombAttachable attacher = attachers.get(i);
                if (attacher.getMinDistance(currentBomb.getX(), currentBomb.getY(), null) < GLScreenView.scissorWidth * 0.5f)
                    attacher.render(gl, elapsedTime);
            }
            for (Bomb bomb : bombsUsed)
                bomb.render(gl, elapsedTime);

            // render frame
            frameTexture.drawOES();
            // The frame is drawn last so it lies over the magnified scene, and the flush draws the
            // batched sprites before scissor testing is turned off.
            Sprite2D.flush(true);

            gl.glDisable(GL10.GL_SCISSOR_TEST);
            gl.glPopMatrix();
        }
    }

    /**
     * Any bomb already held is released first. The bomb's drag position and start point are
     * recorded for touchMove's offset math, and a bomb taken from a pool is moved into bombsUsed.
     */
    public void captureBomb(Bomb bomb)
    {
        releaseBomb();
        if (bomb != null)
        {
            currentBomb = bomb;
            currentBomb.syncDrapPosition();
            originalBombWorld.set(currentBomb.getX(), currentBomb.getY());

            if (!currentBomb.isAttached())
                useBomb(currentBomb);

            EventManager.getInstance().postEvent(EventType.Captured);
            isTouchCaptured = true;
        }
    }

    public ArrayList<BombAttachable> getAttachers()
    {
        return attachers;
    }

    /**
     * Removing the bomb from every list before adding it keeps it in one list at a time.
     */
    private void useBomb(Bomb bomb)
    {
        removeBomb(bomb);
        bombsUsed.add(bomb);
        updateBombCount();
    }

    private void releaseBomb()
    {
        if (isCaptured())
        {
            recycleBomb(currentBomb);
            currentBomb = null;
        }
        isTouchCaptured = false;
    }

    /**
     * Only unattached bombs go back to their pool, with the delay reset and the bomb hidden.
     * addBomb's bombsUsed check passes because the bomb was just removed from that list.
     */
    private void recycleBomb(Bomb bomb)
    {
        if (!bomb.isAttached())
        {
            bomb.setDelayConfig(0);
            bomb.setVisible(false);
            bombsUsed.remove(bomb);
            addBomb(bomb);
            updateBombCount();
        }
    }

    private void updateBombCount()
    {
        PlayingUI.getInstance().setSmallBombCount(smallBombsQueue.size());
        PlayingUI.getInstance().setBigBombCount(bigBombsQueue.size());
        PlayingUI.getInstance().setMagnentBombCount(magnentBombsQueue.size());
    }

    private boolean isCaptured()
    {
        return currentBomb != null;
    }

    /**
     * Measures the finger's movement since the previous touchMove in screen pixels.
     */
    private boolean isWaiting(int x, int y)
    {
        return MathUtils.length(x - previousTouch.X, y - previousTouch.Y) < waitingThreshod;
    }

    // put the center in the middle
    private void mapCamera(Vector2 center)
    {
        // Works on the cameraMapped copy so zoomAnchor keeps its value across frames, then clamps
        // the result to the level bounds.
        cameraMapped.set(center);
        camera.getMappedCamera(cameraMapped);
        setCamera(cameraMapped.X, cameraMapped.Y);
    }

    /**
     * True if any brick reports dramatic movement. The judge uses this to wait for the scene to
     * settle.
     */
    private boolean isMovingDramatically()
    {
        for (int i = 0; i < bricks.size(); i++)
        {
            if (bricks.get(i).isMovingDramatically())
                return true;
        }
        return false;
    }

    private float getCameraXMovingSpeed(int x)
    {
        // The speed grows linearly inside the edge band. For an 800-pixel width (band 200), x = 50
        // gives 0.75 × movingSpeed, which moves the camera left, and x = 750 gives -0.75 ×
        // movingSpeed, which moves it right. Any x outside the bands gives 0.
        return x < senseMartinX ? (senseMartinX - x) / senseMartinX * movingSpeed : x > GraphicsManager.screenWidth() - senseMartinX ? (GraphicsManager.screenWidth()
                - senseMartinX - x)
                / senseMartinX * movingSpeed : 0;
    }

    private float getCameraYMovingSpeed(int y)
    {
        // Same ramp as the X version, using the vertical band senseMarginY against the screen
        // height.
        return y < senseMarginY ? (senseMarginY - y) / senseMarginY * movingSpeed : y > GraphicsManager.screenHeight() - senseMarginY ? (GraphicsManager.screenHeight()
                - senseMarginY - y)
                / senseMarginY * movingSpeed : 0;
    }
}
