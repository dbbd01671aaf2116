/*
 * Edits the delay of one bound bomb in 0.25-second steps, clamped to 0 to 5 seconds, through a
 * background board with down and up buttons and a text label. A touch-down on a button captures
 * it; a quick release fires it once. Holding the button makes updateInternal repeat it after about
 * half a second, and the release then fires it once more. Each change writes to the bomb,
 * reformats the label and posts a Tick event. setStoped clears the capture and unbinds the bomb.
 */
package com.brarotra.explode.ui;

import com.brarotra.blowup.R;
import com.brarotra.explode.GLScreenView;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.font.OESText;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.ndk.graphics.OESSprite;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BombConfigUI extends Manipulator
{
    private static final float minDelay = 0;
    private static final float maxDelay = 5;
    private static final float delayUnit = 0.25f;
    
    /**
     * Formats the delay with two decimals, so 1.25 becomes "1.25".
     */
    private static final DecimalFormat formator = new DecimalFormat("0.00");
    
    private OESText delayText = new OESText();
    
    private ArrayList<ScaleButton> buttons = new ArrayList<ScaleButton>();
    private OESSprite backgroundTexture = new OESSprite();
    
    private ScaleButton increaseButton;
    private ScaleButton decreaseButton;
    
    private final float buttonWidth;
    
    private final float buttonOffsetX;
    private final float buttonOffsetY;
    
    private Bomb bomb;
    private float x;
    private float y;
    
    /**
     * Button size and offsets come from the width. With width 200: buttonWidth is 72,
     * buttonOffsetX is (200 - 115.2) / 2 = 42.4, and the font size is 40. The height, and so
     * buttonOffsetY, follows the background texture's proportions.
     */
    public BombConfigUI(int width)
    {
        backgroundTexture.setTexId(R.array.altas1_bomb_config_bk);
        backgroundTexture.setWidthConstrainProportion(width);
        
        int height = backgroundTexture.getHeight();
        buttonWidth = width * 0.36f;
        float buttonHeight = buttonWidth;
        buttonOffsetX = (width - buttonWidth * 1.6f) * 0.5f;
        buttonOffsetY = (height - buttonHeight * 1.6f) * 0.5f;
        
        // down
        decreaseButton = new ScaleButton();
        decreaseButton.setTexId(R.array.altas1_bomb_config_down);
        // x and y are still 0 here, so these positions are provisional until setPosition runs.
        decreaseButton.setPosition(x - buttonOffsetX * 1.1f, y + buttonOffsetY);
        decreaseButton.setSize(buttonWidth, buttonHeight);
        decreaseButton.setFunctionCallback(new Callback()
        {
            @Override
            public void excute(UI ui)
            {
                setDelay(getDelay() - delayUnit);
            }
        });
        decreaseButton.setTriggerTime(0.01f);
        decreaseButton.enableSound(false);
        buttons.add(decreaseButton);

        // up
        increaseButton = new ScaleButton();
        increaseButton.setTexId(R.array.altas1_bomb_config_up);
        increaseButton.setPosition(x + buttonOffsetX * 0.9f, y + buttonOffsetY);
        increaseButton.setSize(buttonWidth, buttonHeight);
        increaseButton.setFunctionCallback(new Callback()
        {
            @Override
            public void excute(UI ui)
            {
                setDelay(getDelay() + delayUnit);
            }
        });
        increaseButton.setTriggerTime(0.01f);
        increaseButton.enableSound(false);
        buttons.add(increaseButton);
        
        int fontSize = (int) (width * 0.2f);
        delayText.setFontSize(fontSize);
        // The label is drawn through the shared textBuilder, not in render, so its visibility is
        // toggled in setStoped.
        GLScreenView.textBuilder.add(delayText);
    }
    
    public void setPosition(float x, float y)
    {
        this.x = x;
        this.y = y;

        backgroundTexture.setPosition((int) x, (int) y);
        
        decreaseButton.setPosition(x - buttonOffsetX * 1.1f, y + buttonOffsetY);
        increaseButton.setPosition(x + buttonOffsetX * 0.9f, y + buttonOffsetY);
        
        // Centres the label horizontally using its current text width and places it 1.3 font sizes
        // above y.
        delayText.setLeftTop((int) (x - delayText.getTextWidth() * 0.5f),
                (int) (y - delayText.getFontSize() * 1.3f));
    }
    
    /**
     * Only the background board counts for hits; the buttons are tested separately in touchDown.
     */
    public boolean hitTest(float x, float y)
    {
        return backgroundTexture.hitTest(x, y);
    }

    @Override
    public void setStoped(boolean isStoped)
    {
        super.setStoped(isStoped);
        
        delayText.setVisible(!isStoped);
        // Dropping the capture keeps a held button from firing after the UI is stopped or
        // reopened.
        capturedButton = null;
        capturedTime = 0;
        bomb = null;
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        if (!isStoped())
        {
            backgroundTexture.drawOES();
            for (ScaleButton button : buttons)
            {
                button.render(gl, elapsedTime);
            }
        }
    }

    private ScaleButton capturedButton;
    private float capturedTime;

    @Override
    protected void updateInternal(float elapsedTime)
    {
        // A captured button fires each time more than 0.02 s has accumulated. capturedTime starts
        // at -0.5, so the first repeat comes after roughly 0.52 s of holding.
        if (capturedButton != null)
        {
            capturedTime += elapsedTime;
            if (capturedTime > 0.02f)
            {
                capturedButton.excute();
                capturedTime = 0;
            }
        }
    }

    @Override
    protected void touchDown(int x, int y)
    {
        for (ScaleButton button : buttons)
        {
            if (button.hitTest(x, y))
            {
                captureButton(button);
                break;
            }
        }
    }

    @Override
    protected void touchMove(int x, int y)
    {
    }

    @Override
    protected void touchUp(int x, int y)
    {
        captureButton(null);
    }

    /**
     * Releasing (null) fires the previously captured button once, which is what makes a short tap
     * change the delay by one step. A new capture restarts the hold delay.
     */
    private void captureButton(ScaleButton theButton)
    {
        if (capturedButton != null && theButton == null)
        {
            capturedButton.excute();
        }
        capturedButton = theButton;
        capturedTime = -0.5f;
    }
    
    public void bindBomb(Bomb bomb)
    {
        // Storing null unbinds the bomb; getDelay then reports 0 and setDelay does nothing.
        this.bomb = bomb;
        if (bomb != null)
        {
            // The label text is updated before positioning, because setPosition centres the label
            // on its current width.
            updateDelayText();
            setPosition(GraphicsManager.worldToScreenX(bomb.getX()), GraphicsManager.worldToScreenY(bomb.getY()));
        }
    }

    private void updateDelayText()
    {
        String str = formator.format(getDelay());
        StringBuilder builder = new StringBuilder();
        // shift each character into the font's glyph range
        for (int i = 0; i < str.length(); ++i)
        {
            builder.append((char) (str.charAt(i) + 96));
        }
        // Replaces index 1, the separator in the "d.dd" form every value from 0 to 5 takes, with a
        // dedicated glyph.
        builder.setCharAt(1, '\u009a');
        delayText.setText(builder.toString());
    }
    
    private void setDelay(float delay)
    {
        if (bomb != null)
        {
            // Example: at 4.9, pressing up asks for 5.15, which clamps to 5. At 5, a further press
            // gives the same value and is skipped, with no Tick posted.
            delay = Math.max(minDelay, Math.min(maxDelay, delay));
            if (delay != getDelay())
            {
                bomb.setDelayConfig(delay);
                updateDelayText();
                
                EventManager.getInstance().postEvent(EventType.Tick);
            }
        }
    }
    
    private float getDelay()
    {
        return bomb != null ? bomb.getDelayConfig() : 0;
    }
}
