/*
 * Base for paused-capable, touch-handling renderables: touchAction maps ACTION_DOWN, ACTION_UP and
 * ACTION_MOVE to overridable touchDown, touchUp and touchMove hooks, with or without an event
 * time, and update forwards to updateInternal. One isStoped flag gates both paths, so a stopped
 * control ignores input and freezes its per-frame work. render is not gated here, so subclasses
 * check isStoped themselves.
 */
package com.brarotra.framework;

import android.view.MotionEvent;

import com.brarotra.framework.Skeleton.RenderableListener;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.touch.TouchManager;

import javax.microedition.khronos.opengles.GL10;

public class Manipulator extends RenderableListener implements TouchManager.TouchProcessor {
    private boolean isStoped;

    public Manipulator() {
        super();
        // Every subclass inherits HIGH render priority from this constructor.
        setPriority(Renderable.PRIORITY.HIGH);
    }

    public void setStoped(boolean isStoped) {
        this.isStoped = isStoped;
    }

    public boolean isStoped() {
        return isStoped;
    }

    @Override
    public void HandleEvent(AbstractEvent e) {
    }

    @Override
    public void render(GL10 gl, float elapsedTime) {
    }

    @Override
    public void touchAction(int x, int y, int action) {
        if (isStoped)
            return;

        // Any other action, such as a cancel, falls to default and is dropped.
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touchDown(x, y);
            break;
        case MotionEvent.ACTION_UP:
            touchUp(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            touchMove(x, y);
            break;

        default:
            break;
        }
    }

    public void touchAction(int x, int y, int action, long eventTime) {
        if (isStoped)
            return;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touchDown(x, y, eventTime);
            break;
        case MotionEvent.ACTION_UP:
            touchUp(x, y, eventTime);
            break;
        case MotionEvent.ACTION_MOVE:
            touchMove(x, y, eventTime);
            break;

        default:
            break;
        }
    }

    public void update(float elapsedTime) {
        // Subclasses put per-frame work in updateInternal so it inherits this stopped check.
        if (!isStoped)
            updateInternal(elapsedTime);
    }

    protected void updateInternal(float elapsedTime) {
    }

    protected void touchDown(int x, int y) {
    }

    protected void touchMove(int x, int y) {
    }

    protected void touchUp(int x, int y) {
    }

    protected void touchDown(int x, int y, long eventTime) {
    }

    protected void touchMove(int x, int y, long eventTime) {
    }

    protected void touchUp(int x, int y, long eventTime) {
    }

    public void finish() {

    }
}
