/*
 * Shows the level selector as the whole screen; its back callback sets the game's quit flag and
 * then finishes this activity.
 */
package com.brarotra.explode.activities;

import android.app.Activity;
import android.os.Bundle;

import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.ui.LevelSelectorView;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;

/**
 * The main menu: the level selector; its back button quits the game.
 */
public class MainMenuActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LevelSelectorView levelSelectorView = new LevelSelectorView(this);
		levelSelectorView.setBackCallback(new Callback()
		{
			@Override
			public void excute(UI ui)
			{
				// The flag is set before finish, so it is already set once the activity closes.
				GameManager.getInstance().setQuit();
				finish();
			}
		});
		setContentView(levelSelectorView);
	}
}
