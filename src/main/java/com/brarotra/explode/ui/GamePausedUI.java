package com.brarotra.explode.ui;

import com.brarotra.blowup.R;
import com.brarotra.explode.GLScreenView;
import com.brarotra.explode.sound.SoundManager;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.font.OESText;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ScaleButton;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A pause menu with Restart and MainMenu buttons plus a sound toggle. The toggle is built from two
 * overlapping buttons at the centre, and updateSoundButton keeps exactly one of them active to
 * match SoundManager's mute state. That sync runs on each setStoped and after each toggle, and
 * touchDown only fires active buttons. The title is drawn through the shared textBuilder; unlike
 * GameFailedUI, no background is drawn here.
 */
public class GamePausedUI extends Manipulator
{
    private OESText text = new OESText();

    private ArrayList<ScaleButton> buttons = new ArrayList<ScaleButton>();
    
    private ScaleButton soundOnButton;
    private ScaleButton soundOffButton;

    public GamePausedUI(int centerX, int top, int boardWidth, int boardHeight, String title)
    {
        float buttonWidth = boardWidth * 0.4f;
        float buttonHeight = buttonWidth * 0.42f;
        float buttonY = top + boardHeight * 0.7f;
        // The side buttons sit a full button width from centre to leave room for the sound toggle.
        // With boardWidth 500: they are 200 wide and span 100 to 300 px from the centre, while the
        // toggle, 84 * 1.39 ≈ 117 wide, spans about ±58.
        float buttonOffsetX = buttonWidth;
        
        // play again
        ScaleButton button = new ScaleButton();
        button.setTexId(R.array.altas4_playagain);
        button.setPosition(centerX - buttonOffsetX, buttonY);
        button.setSize(buttonWidth, buttonHeight);
        button.setFunctionCallback(new Callback()
        {
            public void excute(UI ui)
            {
                EventManager.getInstance().postEvent(EventType.Restart);
            };
        });
        buttons.add(button);
        
        // Main Menu
        button = new ScaleButton();
        button.setTexId(R.array.altas4_quit);
        button.setPosition(centerX + buttonOffsetX, buttonY);
        button.setSize(buttonWidth, buttonHeight);
        button.setFunctionCallback(new Callback()
        {
            public void excute(UI ui)
            {
                EventManager.getInstance().postEvent(EventType.MainMenu);
            };
        });
        buttons.add(button);
        
        // Sound On
        soundOnButton = new ScaleButton();
        soundOnButton.setTexId(R.array.altas4_soundon);
        soundOnButton.setPosition(centerX, buttonY);
        soundOnButton.setSize(buttonHeight * 1.39f, buttonHeight);
        // The texture is rescaled to the button height, keeping its proportions.
        soundOnButton.getTexture().setHeightConstrainProportion(buttonHeight);
        soundOnButton.setFunctionCallback(new Callback()
        {
            @Override
            public void excute(UI ui)
            {
                // The "on" button is shown while sound is playing, so pressing it mutes; the "off"
                // button does the reverse.
                SoundManager.getInstance().setMute(true);
                updateSoundButton();
            }
        });
        buttons.add(soundOnButton);
        
        // Sound Off
        soundOffButton = new ScaleButton();
        soundOffButton.setTexId(R.array.altas4_soundoff);
        soundOffButton.setPosition(centerX, buttonY);
        soundOffButton.setSize(buttonHeight * 1.39f, buttonHeight);
        soundOffButton.getTexture().setHeightConstrainProportion(buttonHeight);
        soundOffButton.setFunctionCallback(new Callback()
        {
            @Override
            public void excute(UI ui)
            {
                SoundManager.getInstance().setMute(false);
                updateSoundButton();
            }
        });
        buttons.add(soundOffButton);
        
        text.setText(title);
        text.setFontSize((int) (buttonHeight * 1.2f));
        text.setCenterTop(centerX, (int) (0.15f * boardHeight) + top);
        text.setColor(0.8509803921568627f, 0.6784313725490196f, 0.5098039215686274f);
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
        // Resyncs the toggle in case the mute state changed while the menu was hidden.
        updateSoundButton();
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		if (!isStoped())
		{
		    for (ScaleButton button : buttons)
		    {
		        button.render(gl, elapsedTime);
		    }
		}
	}

    @Override
    protected void touchDown(int x, int y)
    {
        for (ScaleButton button : buttons)
        {
            // The two sound buttons overlap, so the isActive check stops the hidden one from
            // taking the tap.
            if (button.isActive() && button.hitTest(x, y))
            {
                button.excute();
                break;
            }
        }
    }
	
	private void updateSoundButton()
	{
        if (SoundManager.getInstance().isMute())
        {
            soundOnButton.setActive(false);
            soundOffButton.setActive(true);
        }
        else
        {
            soundOnButton.setActive(true);
            soundOffButton.setActive(false);
        }
	}
}
