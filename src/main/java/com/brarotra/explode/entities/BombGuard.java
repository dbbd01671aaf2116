/*
 * Builds a vertical column of bomb sprites standing on the ground line at one x position, backed
 * by a single static physics rectangle as tall as the screen. The first collision that involves
 * this guard's body is turned into a chain explosion that starts at the bomb nearest the touch
 * point and spreads outward, and it reports the level as lost. After that, collisions are ignored,
 * and update drives each bomb's small state machine. Once every bomb has finished, the guard
 * deletes itself; a guard with no bombs is deleted on its first update.
 */
package com.brarotra.explode.entities;

import com.brarotra.blowup.R;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.CollisionEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.physics.PhysicsalRenderableListenerEntity;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BombGuard extends PhysicsalRenderableListenerEntity {
    /**
     * Bombs are 20% of the screen height wide and spaced at 0.73 of that width, so neighbouring
     * sprites overlap. For example, a screen height of 480 gives a width of 96 and a gap of 70.08;
     * a groundY of 400 then gives round(5.71) = 6 bombs.
     */
    private static final float bombWidth = 0.2f * GraphicsManager.screenHeight();
    private static final float bombGap = 0.73f * bombWidth;
    private static final int bombCount = Math.round(PlayingUI.groundY / bombGap);
    /**
     * A single sprite is shared by every bomb, so BombItem.render must set the position right
     * before each draw.
     */
    private static final Sprite2D bombTexture;

    static {
        bombTexture = new Sprite2D(bombWidth, bombWidth);
        bombTexture.setTexId(R.array.altas1_bomb_guard);
    }

    private boolean isExploded;
    private ArrayList<BombItem> bombs = new ArrayList<BombItem>();

    public BombGuard(float guardX, boolean isGuardingLeft) {
        float bombX;
        // The column is centred half a gap to the guarded side, so the edge of the physics
        // rectangle (one gap wide) lines up with guardX.
        if (isGuardingLeft)
            bombX = guardX - bombGap * 0.5f;
        else
            bombX = guardX + bombGap * 0.5f;

        // Bomb 0 sits half a gap from groundY, and each next bomb is one gap further toward
        // smaller y.
        float bombY = PlayingUI.groundY - bombGap * 0.5f;
        for (int i = 0; i < bombCount; i++) {
            BombItem bomb = new BombItem(bombX, bombY);
            bombs.add(bomb);
            bombY -= bombGap;
        }

        initiatePhysics(bombX);
        addEventType(EventType.Collide);
        addListener();
        setVisible(true);
    }

    @Override
    public void render(GL10 gl, float elapsedTime) {
        for (int i = 0; i < bombs.size(); i++)
            bombs.get(i).render(gl, elapsedTime);
    }

    @Override
    public void HandleEvent(AbstractEvent e) {
        // Only the first qualifying collision counts; after it, the body is gone and the bombs are
        // already scheduled.
        if (isExploded)
            return;

        if (e.getType().equals(EventType.Collide)) {
            CollisionEvent collisionEvent = (CollisionEvent) e;
            if (collisionEvent.tryGetOtherId(getId()) != CollisionEvent.NON_EXIST) {
                // The contact point is converted to screen units so that it can be compared with
                // the bomb y values.
                float collisionY = PhysicsManager.physicsToScreen(collisionEvent.getContact().getTouchY());

                // Each bomb owns a band one gap high around its y. Where two bands share a
                // boundary, the lower index wins because the loop breaks on the first hit.
                int firstExplodeIndex = -1;
                for (int i = 0; i < bombs.size(); i++)
                    if (bombs.get(i).hitTest(collisionY)) {
                        firstExplodeIndex = i;
                        break;
                    }

                // A touch beyond every band starts from the nearest end of the column.
                if (firstExplodeIndex < 0)
                    firstExplodeIndex = collisionY < bombs.get(0).y ? bombs.size() - 1 : 0;

                if (firstExplodeIndex >= 0) {
                    // The delay grows by 0.2 s per step of index distance. For example, a hit on
                    // index 2 of 6 gives the delays 0.4, 0.2, 0, 0.2, 0.4 and 0.6.
                    for (int i = 0; i < bombs.size(); i++)
                        bombs.get(i).explode(0.2f * Math.abs(i - firstExplodeIndex));
                }

                destroyBody();
                BombManipulator.getInstance().loseLevel();

                isExploded = true;
            }

        }
    }

    @Override
    public void update(float elapsedTime) {
        // Every bomb is still updated after an unfinished one is found; the flag only records
        // whether all of them are done.
        boolean isFinished = true;
        for (int i = 0; i < bombs.size(); i++) {
            BombItem bomb = bombs.get(i);
            bomb.update(elapsedTime);

            if (isFinished && !bomb.isFinished())
                isFinished = false;
        }

        if (isFinished)
            delete();
    }

    private void initiatePhysics(float bombX) {
        // The rectangle is one gap wide and spans the full screen height, centred at half that
        // height. Enabling the collision callback is what lets Collide events reach HandleEvent.
        createBody();
        float widthPhysics = bombGap;
        float heightPhysics = GraphicsManager.screenHeight();
        PhysicsManager.instance.createRect(getBody(), widthPhysics, heightPhysics, 1, 1, 0);
        getBody().SetCollisionCallback(true);
        setStatic();

        setPosition(bombX, 0.5f * GraphicsManager.screenHeight());
    }

    /**
     * Each bomb moves through the states Normal, then WaitToExplode (set by explode), then
     * Exploding (once its delay runs out), then Finished (once the animation stops).
     */
    private static class BombItem {
        private enum Status {
            Normal, WaitToExplode, Exploding, Finished
        }

        private float x;
        private float y;
        private Status status = Status.Normal;
        private float delay;
        private SequentialSprite explodeTexture;

        public BombItem(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void explode(float delay) {
            this.delay = delay;
            status = Status.WaitToExplode;

            // The explosion sprite is twice the bomb width, plays once, changes frame every 0.08
            // s, and starts stopped so that it stays hidden until the delay expires.
            explodeTexture = new SequentialSprite(bombWidth * 2, bombWidth * 2);
            explodeTexture.setTexId(R.array.altas1_explode);
            explodeTexture.setChangeTime(0.08f);
            explodeTexture.setLoop(false);
            explodeTexture.setStop(true);
            explodeTexture.setPosition(x, y, 0);
        }

        public void update(float elapsedTime) {
            switch (status) {
            case WaitToExplode:
                // A bomb with a delay of 0 switches on its next update. Each bomb posts BombLarge
                // exactly once, at that switch.
                delay -= elapsedTime;
                if (delay <= 0) {
                    status = Status.Exploding;
                    explodeTexture.setStop(false);
                    EventManager.getInstance().postEvent(EventType.BombLarge);
                }

                break;

            case Exploding:
                if (explodeTexture.isStopped())
                    status = Status.Finished;
                break;
            }
        }

        public void render(GL10 gl, float elapsedTime) {
            // The bomb sprite is drawn until the explosion begins; Finished bombs draw nothing.
            switch (status) {
            case Normal:
            case WaitToExplode:
                bombTexture.setPosition(x, y, 0);
                bombTexture.render(elapsedTime);
                break;

            case Exploding:
                explodeTexture.render(elapsedTime);
                break;
            }
        }

        public boolean hitTest(float testY) {
            return Math.abs(testY - y) <= 0.5f * bombGap;
        }

        public Boolean isFinished() {
            return status.equals(Status.Finished);
        }
    }
}
