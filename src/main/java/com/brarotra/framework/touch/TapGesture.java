package com.brarotra.framework.touch;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.TapEvent;

/**
 * Recognises taps from raw touches and posts a SingleTap for each; a second tap close in time and
 * place to the one before posts a DoubleTap instead. Positions are screen pixels.
 */
public class TapGesture implements TouchManager.TouchProcessor
{
    /**
     * Both times are milliseconds of uptimeMillis. The slop is pixels on each axis, so the near
     * area is a square, not a circle.
     */
    private static final long TAP_TIMEOUT = 300;
    private static final long DOUBLE_TAP_TIMEOUT = 300;
    private static final int TOUCH_SLOP = 20;
    
    private boolean isDown;
    private int downX;
    private int downY;
    private long downTime;
    
    private boolean hasLastTap;
    private int lastTapX;
    private int lastTapY;
    private long lastTapTime;
    
    @Override
    public void touchAction(int x, int y, int action)
    {
        // Uptime never jumps with the wall clock, so time differences stay valid.
        long time = SystemClock.uptimeMillis();
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
            isDown = true;
            downX = x;
            downY = y;
            downTime = time;
            break;
        case MotionEvent.ACTION_MOVE:
            // A drag is no tap.
            if (isDown && !isNear(x, y, downX, downY))
                isDown = false;
            break;
        case MotionEvent.ACTION_UP:
            // A touch held over 300 ms, or lifted more than 20 px from where it went down, is no
            // tap.
            if (isDown && time - downTime <= TAP_TIMEOUT && isNear(x, y, downX, downY))
                tap(downX, downY, time);
            isDown = false;
            break;
        default:
            break;
        }
    }
    
    /**
     * Drops a half-made gesture, including a first tap that waits for its second.
     */
    public void cancel()
    {
        isDown = false;
        hasLastTap = false;
    }
    
    private void tap(int x, int y, long time)
    {
        if (hasLastTap && time - lastTapTime <= DOUBLE_TAP_TIMEOUT && isNear(x, y, lastTapX, lastTapY))
        {
            // Clearing this makes a third quick tap start a new single tap rather than a second
            // double.
            hasLastTap = false;
            EventManager.getInstance().postEvent(new TapEvent(EventType.DoubleTap, x, y));
        }
        else
        {
            hasLastTap = true;
            lastTapX = x;
            lastTapY = y;
            lastTapTime = time;
            // The first tap of a pair is still posted as SingleTap, so listeners see SingleTap and
            // then DoubleTap.
            EventManager.getInstance().postEvent(new TapEvent(EventType.SingleTap, x, y));
        }
    }
    
    private static boolean isNear(int x1, int y1, int x2, int y2)
    {
        // A tap 20 px off on both axes still counts as near; 21 px on either axis does not.
        return Math.abs(x1 - x2) <= TOUCH_SLOP && Math.abs(y1 - y2) <= TOUCH_SLOP;
    }
}
