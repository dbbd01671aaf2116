/*
 * Tests four UI pieces with a GL10 from StubGL: OESText layout, a ScaleButton's hit test and
 * delayed firing, a SpriteUI parent moving its child, and an Action driven by the game loop. The
 * button test shares the EventManager singleton with the rest of the program, so it resets it
 * first, and it counts Button events through its own listener.
 */
package com.brarotra.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.blowup.R;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.font.OESText;
import com.brarotra.framework.ui.actions.Action;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.explode.Player;
import com.brarotra.host.GameHost;
import com.brarotra.host.StubGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's UI: text layout, buttons, the UI tree and actions.
 */
@RunWith(RobolectricTestRunner.class)
public class UITest
{
    private final GL10 gl = StubGL.create();

    @Test
    public void textIsLaidOutFromItsAnchor()
    {
        OESText text = new OESText();
        text.setFontSize(20);
        text.setFontMargin(4);
        text.setText("abc");
        // With size 20 and margin 4, each character is expected to take 20 - 4 = 16 pixels, so
        // three characters take 48.
        assertEquals(3 * 16, text.getTextWidth());

        text.setLeftTop(10, 5);
        assertEquals(10, text.getLeft());
        assertEquals(5, text.getTop());
        text.setCenterTop(100, 5);
        // Centred on 100, the left edge is 100 minus half of 48.
        assertEquals(100 - 24, text.getLeft());
        text.setRightTop(100, 5);
        assertEquals(100 - 48, text.getLeft());

        // A right-anchored text keeps its right edge when the text changes.
        text.setText("abcd");
        // Four characters are 64 wide, so the left edge moves to 36 to keep the right edge at 100.
        assertEquals(100 - 64, text.getLeft());
        text.setText(null);
        assertEquals(0, text.getTextWidth());
    }

    @Test
    public void aButtonFiresAfterItsTriggerTimeAndPostsButton()
    {
        EventManager.getInstance().reset();
        final List<String> heard = new ArrayList<String>();
        EventManager.getInstance().addListener(EventType.Button, new EventListener()
        {
            @Override
            public void HandleEvent(AbstractEvent e)
            {
                heard.add("click");
            }
        });
        ScaleButton button = new ScaleButton();
        button.setTexId(R.array.altas1_pause);
        button.setPosition(100, 50);
        button.setSize(60, 30);
        // A hit scale of 2 doubles the 60 × 30 box around its centre (100, 50) to 120 × 60. That
        // spans x 40 to 160 and y 20 to 80, so (155, 75) is inside and x 165 is past the right
        // edge.
        button.setHitTestScale(2);
        button.setTriggerTime(0.1f);
        button.setFunctionCallback(new Callback()
        {
            @Override
            public void excute(UI ui)
            {
                heard.add("fired");
            }
        });
        assertTrue(button.hitTest(155, 75));
        assertFalse(button.hitTest(165, 50));

        // excute starts the 0.1 s trigger delay, and render advances it: nothing fires after 0.05
        // s, and the callback runs once the total reaches 0.11 s.
        button.excute();
        button.render(gl, 0.05f);
        assertEquals(List.of(), heard);
        button.render(gl, 0.06f);
        assertEquals(List.of("fired"), heard);
        // The Button event is queued, and the listener hears it only when sendAll delivers it.
        EventManager.getInstance().sendAll();
        assertEquals(List.of("fired", "click"), heard);

        button.enableSound(false);
        button.setTriggerTime(0);
        button.excute();
        EventManager.getInstance().sendAll();
        // With its sound off and no delay, the button fires again, but no Button event, and so no
        // click, follows.
        assertEquals(List.of("fired", "click", "fired"), heard);
    }

    @Test
    public void aNodeMovesItsChildren()
    {
        SpriteUI panel = new SpriteUI();
        panel.initiate(R.drawable.board, 200, 100);
        ScaleButton button = new ScaleButton();
        button.setTexId(R.array.altas4_quit);
        button.setPosition(10, 20);
        button.setSize(40, 20);

        panel.addChild(button);
        panel.setPosition(300, 200);
        // A child's actual position is its own position plus its parent's: 300 + 10 and 200 + 20.
        assertEquals(310, button.getActualX(), 0);
        assertEquals(220, button.getActualY(), 0);
        assertEquals(310, button.getTexture().getCenterX());

        panel.move(-100, 0);
        assertEquals(210, button.getActualX(), 0);
        // The left edge is the centre minus half the 40-pixel width.
        assertEquals(210 - 20, button.getActualLeft(), 0);

        panel.removeChild(button);
        // Once removed, the button is back at its own coordinates.
        assertEquals(10, button.getActualX(), 0);
    }

    @Test
    public void actionManagerAdvancesAStartedActionEachFrame()
    {
        GameHost host = Player.play();
        ScaleButton button = new ScaleButton();
        button.setPosition(0, 0);
        button.setSize(40, 20);
        // Slides 100 pixels right over one second.
        button.setAction(new Action()
        {
            // Seconds of movement still to run.
            private float left = 1;

            @Override
            public boolean update(float elapsedTime)
            {
                // Clamps the last step, so the total is exactly one second, or 100 pixels.
                // Returning true marks the action as finished.
                float step = Math.min(left, elapsedTime);
                left -= step;
                ui.moveX(100 * step);
                return left <= 0;
            }
        });
        button.startAction();

        host.run(0.5f);
        // After half a second the button has moved about 50 pixels.
        assertEquals(50, button.getActualX(), 3);
        host.run(1);
        // After 1.5 seconds in all, it stays at 100 because the action clamped its last step.
        assertEquals(100, button.getActualX(), 1e-3);
    }
}
