/*
 * Picks, loads and scores levels. Level resource ids come from the generated R.xml class at
 * initiate, and each load parses one XML resource with the registered node parsers, then hands the
 * script to GameManager.startPlay. Events move the index forward, backward, to a chosen level or
 * back to the same level, and also record whether the target was caught or the ragdoll died. The
 * score is built from those two flags plus the UI height credit. The difficulty and the current
 * index persist through ConfigurationManager.
 */
package com.brarotra.explode.levels;

import android.content.res.XmlResourceParser;

import com.brarotra.blowup.R;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.LoadLevelEvent;
import com.brarotra.framework.levels.LevelCategory;
import com.brarotra.framework.levels.LevelScript;
import com.brarotra.framework.levels.LevelScriptReader;
import com.brarotra.framework.ui.UIUtility;

public class LevelManager implements EventListener
{
	public static final String LevelIndexConfig = "CurrentLevelIndex";
	public static final String DifficultyConfig = "Difficulty";
	
	public static enum DifficultyType
	{
		Easy,
		Medium,
		Hard
	}
	
	/**
	 * Built when the class loads; the constructor reads saved settings and subscribes to events at
	 * that moment.
	 */
	private static LevelManager instance = new LevelManager(); 
	public static LevelManager getInstance()
	{
		return instance;
	}
	
	private int currentLevelIndex;
	private LevelScriptReader levelScriptReader;
	private DifficultyType type;
	/**
	 * Null until initiate runs; getLevelCount treats that as zero, while loadLevel, levelUp and
	 * LevelDown index it directly.
	 */
	private int[] levelIds;
	private LevelCategory levelCategory;
	
	/**
	 * Both flags reset on every loadLevel and are set only by events during play.
	 */
	private boolean isTargetCatched;
	private boolean isRagdollDied;
	
	private LevelManager()
	{
		// The saved value is used as an ordinal, so 0, 1 and 2 map to Easy, Medium and Hard.
		type = DifficultyType.values()[ConfigurationManager.getInstance().getInt(DifficultyConfig, 0)];
		currentLevelIndex = ConfigurationManager.getInstance().getInt(LevelIndexConfig, 0);
		levelScriptReader = new LevelScriptReader();
		EventManager.getInstance().addListener(EventType.LevelUp, this);
		EventManager.getInstance().addListener(EventType.LevelDown, this);
		EventManager.getInstance().addListener(EventType.LoadLevel, this);
		EventManager.getInstance().addListener(EventType.Restart, this);
		EventManager.getInstance().addListener(EventType.Catched, this);
		EventManager.getInstance().addListener(EventType.RagdollDied, this);
	}

	/**
	 * The parsers must be registered before any level is read.
	 */
	public void initiate()
	{
		levelScriptReader.addParser(new RootItem());
		levelScriptReader.addParser(new GroundItem());
		levelScriptReader.addParser(new BrickItem());
		levelScriptReader.addParser(new RagdollItem());
		levelScriptReader.addParser(new TargetItem());
		
		searchLevelsFromContext();
	}
	
	@Override
	public void HandleEvent(AbstractEvent e)
	{
		switch(e.getType())
		{
		case LevelUp:
			levelUp();
			break;
		case LevelDown:
			// Stepping back from the first level wraps to the last one.
			if(currentLevelIndex > 0)
			{
				currentLevelIndex--;
			}
			else
			{
				currentLevelIndex = levelIds.length - 1;
			}
			loadLevel(currentLevelIndex);
			break;
		case LoadLevel:
			LoadLevelEvent le = (LoadLevelEvent) e;
			loadLevel(le.getLevelIndex());
			// Loading a chosen level drops the saved bomb layout, while Restart restores it
			// through reloadLevel.
			BombManipulator.getInstance().clearPreviousBombLayout();
			break;
		case Restart:
			reloadLevel();
			break;
		case Catched:
			isTargetCatched = true;
			break;
		case RagdollDied:
			isRagdollDied = true;
			break;
		}
	}
	
	public String getLevelInfo()
	{
		int levelCount = getLevelCount();
		// One-based display, e.g. index 2 of 10 shows "3/10"; with no levels it shows an empty
		// string.
		return levelCount > 0? (currentLevelIndex + 1) + "/" + levelCount : "";
	}
	
	public int getLevelCount()
	{
		return levelIds != null ? levelIds.length : 0;
	}
	
	public int getCurrentLevelIndx()
	{
		return currentLevelIndex;
	}
	
	public int getCurrentLevelScore()
	{
		return ScoreManager.getInstance().getScore(currentLevelIndex, getDifficulty());
	}
	
	public int getDifficulty()
	{
		return type.ordinal();
	}

	public void reloadLevel()
	{
		loadLevel(currentLevelIndex);
		// Runs after startPlay has cleared the scene, so the previous layout is applied to the
		// freshly loaded level.
		BombManipulator.getInstance().restoreToPreviousBombLayout();
	}

	public void loadLevel(int levelIndex)
	{
		// The requested index is saved as passed; the next line wraps any index past the end to 0.
		ConfigurationManager.getInstance().putInt(LevelIndexConfig, levelIndex);
		currentLevelIndex = levelIndex >= levelIds.length ? 0 : levelIndex;
		isTargetCatched = false;
		isRagdollDied = false;
		LevelScript levelScript = loadFromResourceId(levelIds[currentLevelIndex]);
		GameManager.getInstance().startPlay(levelScript);
	}
	
	public void levelFinished()
	{
		ScoreManager.getInstance().updateScore(currentLevelIndex, getScore(), getDifficulty());
	}
	
	public int getHeightScore()
	{
		return (int) (1000f * PlayingUI.getInstance().getHeightCredit());
	}
	
	public int getBonusScore()
	{
		return isTargetCatched ? 500 : 0;
	}
	
	/**
	 * Returns +250 when the ragdoll died and the target was caught, −250 when it died uncaught,
	 * and 0 when it did not die.
	 */
	public int getDamageScore()
	{
		int damage = isRagdollDied ? 250 : 0;
		return isTargetCatched ? damage : -1 * damage;
	}
	
	/**
	 * Only a positive damage value is subtracted, so the death penalty applies only when the
	 * target was caught. With a height credit of 0.6, catching the target and a dead ragdoll give
	 * 600 + 500 − 250 = 850; with the same credit and no catch the score is 600.
	 */
	public int getScore()
	{
		return getHeightScore() + getBonusScore()  - Math.max(0, getDamageScore());
	}
	
	public int getStars()
	{
		return scoreToStar(getScore());
	}
	
	/**
	 * One star per 250 points plus one, capped at 5: 850 gives 4, 600 gives 3, 1000 or more gives
	 * 5, and 0 or less gives 0.
	 */
	public static int scoreToStar(int score)
	{
		return score > 0 ? Math.min(5, score / 250 + 1) : 0;
	}
	
	private void levelUp()
	{
		if(currentLevelIndex < levelIds.length - 1)
		{
			loadLevel(currentLevelIndex + 1);
		}
		else
		{
			loadLevel(0);
		}
		BombManipulator.getInstance().clearPreviousBombLayout();
	}
	
	public LevelScript getLevelScript(int levelIndex)
	{
		if(levelIndex < levelIds.length && levelIndex >= 0)
		{
			return loadFromResourceId(levelIds[levelIndex]);
		}
		
		return null;
	}
	
	private LevelScript loadFromResourceId(int resourceId)
	{
		XmlResourceParser xmlParser = UIUtility.getMainAcitvity().getResources().getXml(resourceId);
		return levelScriptReader.read(xmlParser);
	}
	
	private void searchLevelsFromContext()
	{
		// Collects the level resources from the generated xml id class under the "level" name,
		// then copies exactly getLevelsCount ids.
		levelCategory = new LevelCategory(R.xml.class, "level");
		levelIds = new int[levelCategory.getLevelsCount()];
		System.arraycopy(levelCategory.getLevelIds(), 0, levelIds, 0, levelCategory.getLevelsCount());
	}

	public Boolean needShowTutorial()
	{
		// Only the first level on Easy shows the tutorial.
		return DifficultyType.Easy.equals(type) && currentLevelIndex == 0;
	}
	
	public void setDifficultyType(DifficultyType type)
	{
		// Persists before changing the field, so the next launch reads the same ordinal.
		ConfigurationManager.getInstance().putInt(DifficultyConfig, type.ordinal());
		this.type = type;
	}
	
	public DifficultyType getDifficultyType()
	{
		return type;
	}
	
	public boolean isTargetCatched()
	{
		return isTargetCatched;
	}
	
	public boolean isRagdollDied()
	{
		return isRagdollDied;
	}
}
