/*
 * Holds the single game-state object that moves the game between main menu, playing, paused, pass,
 * fail and quit, and holds the per-level scale values the level items read. Level loading enters
 * through startPlay, which clears the previous scene, lets the level script load, and then
 * rebuilds the background, UI, physics and bomb manipulator in that order. Events from the event
 * manager and the menu key from TouchManager change the mode. Level items set the unit length,
 * thickness and target line here, and entities later read them back through the getters.
 */
package com.brarotra.explode.game;

import android.content.Intent;
import android.view.KeyEvent;

import com.brarotra.blowup.MainActivity;
import com.brarotra.blowup.R;
import com.brarotra.explode.GLScreenView;
import com.brarotra.explode.activities.MainMenuActivity;
import com.brarotra.explode.entities.Background;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.explode.sound.SoundManager;
import com.brarotra.explode.tutorial.Tutorial;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.levels.LevelScript;
import com.brarotra.framework.physics.Edges;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.UIUtility;

public class GameManager implements EventListener, TouchManager.KeyProcessor
{
	/**
	 * Lifecycle states; mode stays null until initiate or an event first assigns one.
	 */
	public enum Mode
	{
		MainMenu,
		Playing,
		Paused,
		GamePass,
		GameFail,
		Quit
	}

	/**
	 * Created eagerly when the class loads, so every caller shares one set of mode and scale
	 * values.
	 */
	private static GameManager instance = new GameManager(); 
	public static GameManager getInstance()
	{
		return instance;
	}

	private GameManager()
	{
	}
	
	private Mode mode;
	
	private boolean isInitiated;
	
	private MainActivity mainActivity;
	private Background background;
	
	/**
	 * Collects the event types this object subscribes to; addListeners fills it once.
	 */
	private EventListenerUtil eventListenerUtil = new EventListenerUtil();


	/**
	 * Fraction of screen height, which startPlay multiplies by the screen height to get a pixel Y.
	 */
	private float targetLine;
	private float unitLength;
	private int standardThickUnit;
	private int levelGroundTopUnit;
	private float bombPower;
	
	/**
	 * Rebinds the activity on every call, but registers listeners, the key processor and the
	 * ground edge only on the first call, so a recreated activity does not register them twice. A
	 * null or MainMenu mode reopens the main menu screen.
	 */
	public void initiate(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
		getViews();
		if(!isInitiated)
		{
			addListeners();
			TouchManager.getInstace().add(this);
			createGround();
			isInitiated = true;
		}
		
		if(mode == null || mode.equals(Mode.MainMenu))
		{
			mainMenu();
		}
		else if(!isPaused() && isQuit())
		{
			quit();
		}
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
		// Only three event types are acted on here; the other registered types pass through the
		// switch without effect.
		switch(e.getType())
		{
		case MainMenu:
			mainMenu();
			break;
		case LevelFailed:
			showGameOver(false);
			break;
		case LevelFinished:
			// The score is recorded before the game-over UI shows, so the UI can read the updated
			// score.
			LevelManager.getInstance().levelFinished();
			showGameOver(true);
			break;
		}
	}
	
	public void setPlaying()
	{
		mode = Mode.Playing;
	}
	
	public void setQuit()
	{
		mode = Mode.Quit;
	}
	
	public boolean isQuit()
	{
		return mode.equals(Mode.Quit);
	}

	public boolean isPlaying()
	{
		return mode.equals(Mode.Playing);
	}
	
	public boolean isPaused()
	{
		return mode.equals(Mode.Paused);
	}

	public boolean isGameFail()
	{
		return mode.equals(Mode.GameFail);
	}

	public boolean isGamePass()
	{
		return mode.equals(Mode.GamePass);
	}

	/**
	 * Toggles between Playing and Paused only; in pass, fail, menu or quit modes the call does
	 * nothing.
	 */
	public void bringMenu()
	{
		if(isPlaying())
		{
			mode = Mode.Paused;
			PlayingUI.getInstance().setPausing(true);
		}
		else if(isPaused())
		{
			mode = Mode.Playing;
			PlayingUI.getInstance().setPausing(false);
		}
	}
	
	@Override
	public void flushKeys(int[] keys, int keyCount)
	{
		// Only the first keyCount entries are valid; each menu key press toggles pause once, so
		// two in one batch cancel out.
		for(int i = 0; i < keyCount; i++)
		{
			int key = keys[i];
			switch(key)
			{
			case KeyEvent.KEYCODE_MENU:
				bringMenu();
				break;
			}
		}
	}
	
	/**
	 * A null script returns before the mode or scene changes, so the previous state stays as it
	 * was.
	 */
	public void startPlay(LevelScript levelScript)
	{
		if(levelScript == null)
		{
			return;
		}
		
		setPlaying();
		
		// Detaches input, stops physics and drops temporary entities and pending events before the
		// new level creates its own.
		clearScean();
		
		levelScript.load();
		
		// Runs after load because the bomb power depends on the unit length that the level script
		// has just set.
		updateBombPower();

		background = new Background(R.drawable.background);
		// Converts the target-line fraction to pixels, e.g. 0.54 × 800 = 432.
		PlayingUI.getInstance().startNewGame(targetLine * GraphicsManager.screenHeight());
		// Physics resumes only after the scene is fully built; clearScean left it stopped.
		PhysicsManager.instance.setStoped(false);
		GLScreenView.changeManipulator(BombManipulator.getInstance());
		PlayingUI.getInstance().setActive(true);
		
		if(LevelManager.getInstance().needShowTutorial())
		{
			new Tutorial();
		}
	}
	
	public Background getBackground()
	{
		return background;
	}
	
	public float getBombPower()
	{
		return bombPower;
	}

	/**
	 * Scales with difficulty and unit area: the factor is 1.0, 0.7 or 0.4 for ordinals 0, 1 or 2.
	 * With a physics unit length of 0.5 the base is 80 × 0.25 = 20, giving 20 on Easy and 8 on
	 * Hard.
	 */
	private void updateBombPower()
	{
		bombPower = 1.0f - 0.3f * LevelManager.getInstance().getDifficulty();
		float phyUnitLength = PhysicsManager.screenToPhysics(unitLength);
		bombPower *= 80.0f * phyUnitLength * phyUnitLength;
	}
	
	private void mainMenu()
	{
		mode = Mode.MainMenu;
		SoundManager.getInstance().stopSound();
		clearScean();
		// The activity switch is posted to the main activity's handler instead of running directly
		// from the caller.
		mainActivity.getHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				Intent intent = new Intent(UIUtility.getMainAcitvity(), MainMenuActivity.class);
				UIUtility.getMainAcitvity().startActivity(intent);
			}
		});
	}
	
	private void showGameOver(boolean isPass)
	{
		if(isPass)
		{
			mode = Mode.GamePass;
		}
		else
		{
			mode = Mode.GameFail;
		}
		
		PlayingUI.getInstance().showGameOver(isPass);
		// Physics stops after the result UI shows, so the level is frozen behind the overlay.
		PhysicsManager.instance.setStoped(true);
	}
	
	private void quit()
	{
		// Mode is reset before finishing, so a later initiate call takes the main-menu path.
		mode = Mode.MainMenu;
		mainActivity.getHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				mainActivity.finish();
			}
		});
	}
	
	private void clearScean()
	{
		// The manipulator is detached before finish is called on the bomb manipulator, so no touch
		// input reaches it during the clear.
		GLScreenView.changeManipulator(null);
		BombManipulator.getInstance().finish();
		PlayingUI.getInstance().setActive(false);
		EntityManager.getInstance().clearTemporary();
		PhysicsManager.instance.setStoped(true);
		EventManager.getInstance().cancelAllEvents();
		TouchManager.getInstace().cancelGestures();
		background = null;
	}

	/**
	 * On Medium or Hard the line moves 10% or 20% of the way toward the ground line. For example,
	 * with a target of 0.5, a ground at 0.9 of the screen height and Medium difficulty, the result
	 * is 0.5 + 0.4 × 0.1 = 0.54. Easy keeps the value unchanged.
	 */
	public void setTargetLine(float targetLine)
	{
		this.targetLine = targetLine;
		switch(LevelManager.getInstance().getDifficultyType())
		{
		case Easy:
			break;
		case Medium:
			this.targetLine += (PlayingUI.groundY / (float)GraphicsManager.screenHeight() - targetLine)* 0.1f;
			break;
		case Hard:
			this.targetLine += (PlayingUI.groundY / (float)GraphicsManager.screenHeight() - targetLine)* 0.2f;
			break;
		}
	}
	
	public float getTargetLine()
	{
		return targetLine;
	}
	
	public void setUnitLength(float unitLength)
	{
		this.unitLength = unitLength;
	}
	
	public float getUnitLength()
	{
		return unitLength;
	}
	
	public void setStandardThickUnit(int standardThickUnit)
	{
		this.standardThickUnit = standardThickUnit;
	}

	public int getStandardThickUnit()
	{
		return standardThickUnit;
	}

	/**
	 * Thickness in screen units, e.g. 2 units × 20 = 40.
	 */
	public float getStandardThick()
	{
		return standardThickUnit * unitLength;
	}
	
	public void setLevelGroundTopUnit(int levelGroundTopUnit)
	{
		this.levelGroundTopUnit = levelGroundTopUnit;
	}
	
	/**
	 * Screen Y that level unit 0 maps to; for example, groundY 700, a top of 4 units and a unit
	 * length of 20 give 700 − 80 = 620.
	 */
	public float getGroundOfffset()
	{
		return PlayingUI.groundY - levelGroundTopUnit * unitLength;
	}

	private void createGround()
	{
		// One horizontal edge spanning the full screen width at groundY, created once in initiate.
		Edges ground = new Edges();
		ground.vertices = new float[] {0, PlayingUI.groundY, GraphicsManager.screenWidth(), PlayingUI.groundY};
		PhysicsManager.instance.addEdgesToGround(ground, 0.4f, 0f);
	}
	
	private void getViews()
	{
	}
	
	private void addListeners()
	{
		eventListenerUtil.addEventType(EventType.MainMenu);
		eventListenerUtil.addEventType(EventType.Restart);
		eventListenerUtil.addEventType(EventType.LevelFinished);
		eventListenerUtil.addEventType(EventType.LevelFailed);
		eventListenerUtil.addEventType(EventType.LoadLevel);
		eventListenerUtil.addEventType(EventType.SelectLevel);
		eventListenerUtil.addListener(this);
	}
}
