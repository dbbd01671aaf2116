package com.brarotra.explode.ui;

import com.brarotra.blowup.R;
import com.brarotra.explode.GLScreenView;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.font.OESText;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.ndk.graphics.OESSprite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A game-over board with a title and two buttons: one posts Restart, the other posts MainMenu
 * through the EventManager. The title is drawn through the shared textBuilder and is shown only
 * while the UI is not stopped. The board and buttons are drawn in render. A touch-down fires the
 * first button it hits.
 */
public class GameFailedUI extends Manipulator
{
    private OESText text = new OESText();
    private ArrayList<ScaleButton> buttons = new ArrayList<ScaleButton>();
    private OESSprite backgroundTexture = new OESSprite();
    
    public GameFailedUI(int centerX, int top, int boardWidth, int boardHeight, String title)
    {
        backgroundTexture.setSize(boardWidth, boardHeight);
        backgroundTexture.setTexId(R.drawable.board);
        backgroundTexture.setLeftTop(centerX - boardWidth / 2, top);
        
        // With boardWidth 500: the buttons are 200 by 84, centred 120 either side of centerX at
        // 70% of the board height, leaving a 40-pixel gap between them.
        float buttonWidth = boardWidth * 0.4f;
        float buttonHeight = buttonWidth * 0.42f;
        float buttonY = top + boardHeight * 0.7f;
        float buttonOffsetX = buttonWidth * 0.6f;
        
        // play again
        ScaleButton button = new ScaleButton();
        button.setTexId(R.array.altas4_playagain);
        button.setPosition(0, 0);
        button.setSize(buttonWidth, buttonHeight);
        button.setFunctionCallback(new Callback()
        {
            public void excute(UI ui)
            {
                EventManager.getInstance().postEvent(EventType.Restart);
            };
        });
        button.setPosition(centerX - buttonOffsetX, buttonY);
        buttons.add(button);
        
        // Main Menu
        button = new ScaleButton();
        button.setTexId(R.array.altas4_quit);
        button.setPosition(0, 0);
        button.setSize(buttonWidth, buttonHeight);
        button.setFunctionCallback(new Callback()
        {
            public void excute(UI ui)
            {
                EventManager.getInstance().postEvent(EventType.MainMenu);
            };
        });
        button.setPosition(centerX + buttonOffsetX, buttonY);
        buttons.add(button);
        
        text.setText(title);
        // The title font is as tall as a button.
        text.setFontSize((int) buttonHeight);
        text.setCenterTop(centerX, (int) (boardHeight * 0.15f) + top);
        text.setColor(0.8509803921568627f, 0.6784313725490196f, 0.5098039215686274f);
        // Hidden until setStoped(false) shows it.
        text.setVisible(false);
        GLScreenView.textBuilder.add(text);
    }
    
	public void setText(String title)
	{
	}
	
	@Override
	public void setStoped(boolean isStoped)
	{
		super.setStoped(isStoped);
		text.setVisible(!isStoped);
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

	@Override
    protected void touchDown(int x, int y)
    {
        // Fires immediately on touch-down and stops at the first button hit.
        for (ScaleButton button : buttons)
        {
            if (button.hitTest(x, y))
            {
                button.excute();
                break;
            }
        }
    }
}
