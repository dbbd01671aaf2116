/*
 * Runs the in-game screen as one shared instance: it draws the ground strip, a switch button,
 * three bomb buttons, a pause button, level and height labels, and two horizontal lines (a
 * scrolling target line and a top line that follows the brick stack). Four child manipulators
 * (bomb config, score board, failure and pause panels) are updated and drawn with it. They also
 * take touches: a touch goes to the first menu button it hits and, separately, to the first child
 * panel that is not stopped. GameManager-style callers drive it through startNewGame, setActive,
 * the bomb-count setters and showGameOver.
 */
package com.brarotra.explode.ui;

import android.view.MotionEvent;

import com.brarotra.blowup.R;
import com.brarotra.explode.GLScreenView;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.entities.Line;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.graphics.altas.AltasTextureManager;
import com.brarotra.framework.graphics.font.OESText;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.ndk.graphics.OESSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws above other renderables at HIGHEST priority and registers itself with TouchManager only
 * while active.
 */
public class PlayingUI extends Manipulator
{
	/**
	 * These constants are initialised before instance, because static fields run in
	 * textual order and the constructor reads them. Moving instance above them would build the UI
	 * from zeroed values.
	 */
	public static final Vector2 smallBombDefaultPos = new Vector2(0.4f * GraphicsManager.screenWidth(), 0.95f * GraphicsManager.screenHeight());
	public static final Vector2 bigBombDefaultPos = new Vector2(0.6f * GraphicsManager.screenWidth(), 0.95f * GraphicsManager.screenHeight());
	public static final float explodeMenuWidth = 0.25f * GraphicsManager.screenHeight();
	public static final float explodeMenuHeight = explodeMenuWidth * AltasTextureManager.getInstance().getAltasResource(R.array.altas1_switch).getHeightWidthRate(); 
	public static final Vector2 switchDefaultPos = new Vector2(GraphicsManager.screenWidth() - explodeMenuWidth * 0.5f, GraphicsManager.screenHeight() - explodeMenuHeight * 0.5f + 1);
	public static final int groundY = (int)(0.88f * GraphicsManager.screenHeight());
	
	/**
	 * Instance fields such as fontSize and the OESText objects are initialised before the
	 * constructor body runs, so initiateTexts can already read them.
	 */
	private static PlayingUI instance = new PlayingUI();
	private final int fontSize = UIUtility.getDisplayWidthPlusHeight(0.03f);
	private final int bigFontSize = UIUtility.getDisplayWidthPlusHeight(0.04f);
	
	private OESText levelInfoDrawingText = new OESText();
	private OESText topLineHeightInfo = new OESText();
	
	private BombButton smallBombButton;
	private BombButton bigBombButton;
	private BombButton magnentBombButton;
	
	private Line targetLine;
	private Line topLine;
	
	private ScaleButton pauseButton;
	private ScaleButton[] menuItems = new ScaleButton[5];	
	private Manipulator[] manipulators = new Manipulator[4];
	
	private BombConfigUI bombConfigUI;
	private ScoreBoardUI scoreBoardUI;
	private GameFailedUI gameFailUI;
	private GamePausedUI gamePausedUI;
	
	private OESSprite ground;
	
	public static PlayingUI getInstance()
	{
		return instance;
	}
	
	private PlayingUI()
	{
		setPriority(Renderable.PRIORITY.HIGHEST);
		initiateManipulators();
		initiateMenu();
		initiateTexts();
		initiateLines();
		
		int grounWidth = GraphicsManager.screenWidth();
		// The strip runs from groundY to the screen bottom plus 2 pixels. With a height of 480:
		// groundY 422, height 60, centre 451, so it spans 421 to 481 and covers both edges.
		int groundHeight = GraphicsManager.screenHeight() - groundY + 2;
		ground = new OESSprite();
		ground.setSize(grounWidth, groundHeight);
		ground.setTexId(R.array.altas1_mainmenu_bottom);
		ground.setPosition(grounWidth / 2, GraphicsManager.screenHeight() - groundHeight / 2 + 1);
	}
	
	private void initiateMenu()
	{
		ScaleButton explodeUI = new ScaleButton();
		explodeUI.setTexId(R.array.altas1_switch);
		explodeUI.setPosition(switchDefaultPos.X, switchDefaultPos.Y);
		explodeUI.setSize(explodeMenuWidth, explodeMenuHeight);
		explodeUI.setFunctionCallback(new Callback()
		{
			// Always posts PressSwitch, but only detonates and hides the bomb config panel while
			// BombManipulator reports it is operating.
			@Override
			public void excute(UI ui)
			{
				EventManager.getInstance().postEvent(EventType.PressSwitch);
				if (BombManipulator.getInstance().isOperating())
				{
					BombManipulator.getInstance().explode();
					bombConfigUI.setStoped(true);
				}
			}
		});
		explodeUI.enableSound(false);
		menuItems[0] = explodeUI;
		
		smallBombButton = new BombButton(Bomb.Type.Small, R.array.altas1_bomb);
		bigBombButton = new BombButton(Bomb.Type.Big, R.array.altas1_bomb_big);
		magnentBombButton = new BombButton(Bomb.Type.Magnent, R.array.altas1_bomb_magnet);
		// The bomb buttons expose their ScaleButton areas so that render, hitTest and touchDown
		// can treat all five menu entries alike.
		menuItems[1] = smallBombButton.getUIArea();
		menuItems[2] = bigBombButton.getUIArea();
		menuItems[3] = magnentBombButton.getUIArea();
		
		float pauseButtonWidth = Bomb.basicWidth * 1.5f;
		float pauseButtonHeight = 0.5f * pauseButtonWidth;
		pauseButton = new ScaleButton();
		pauseButton.setTexId(R.array.altas1_pause);
		// The button is half as tall as it is wide and is placed one height in from the right
		// edge.
		pauseButton.setPosition(GraphicsManager.screenWidth() - pauseButtonHeight, 0.7f * pauseButtonHeight);
		pauseButton.setSize(pauseButtonWidth, pauseButtonHeight);
		pauseButton.setFunctionCallback(new Callback()
		{
			@Override
			public void excute(UI ui)
			{
				GameManager.getInstance().bringMenu();
			}
		});
		pauseButton.setHitTestScale(2f);
		menuItems[4] = pauseButton;
	}
	
	private void initiateTexts()
	{
		// The top is set half a font size above the small bomb row, so the label lines up
		// vertically with the bomb buttons.
		levelInfoDrawingText.setLeftTop(bigFontSize / 4, (int)smallBombDefaultPos.Y - bigFontSize / 2);
		levelInfoDrawingText.setFontSize(bigFontSize);
		levelInfoDrawingText.setColor(0.8509804f, 0.6784314f, 0.50980395f);
		// Registered with the shared textBuilder, which render draws each frame. The text itself
		// is set later in setActive.
		GLScreenView.textBuilder.add(levelInfoDrawingText);
		
		topLineHeightInfo.setFontSize((int)(fontSize * 0.8f));
		GLScreenView.textBuilder.add(topLineHeightInfo);
	}
	
	/**
	 * The target line spans the full screen width at the given y.
	 */
	public void startNewGame(float targetHeight)
	{
		Vector2 start = new Vector2(0, targetHeight);
		Vector2 end = new Vector2(GraphicsManager.screenWidth(), targetHeight);
		
		targetLine.setStartEnd(start, end);
	}
	
	/**
	 * Pausing un-stops the pause panel, and unpausing stops it.
	 */
	public void setPausing(boolean pausing)
	{
		gamePausedUI.setStoped(!pausing);
	}
	
	/**
	 * The result is 1 when topLine sits on groundY and 0 when it reaches the target line, so the
	 * lower the tower ends, the more credit. With groundY 422, target 222 and top 372, it gives
	 * 1 - 50/200 = 0.75. The target line must not lie at groundY, or the division is by zero.
	 */
	public float getHeightCredit()
	{
		return 1 - (groundY - topLine.getY()) / (groundY - targetLine.getY());
	}
	
	/**
	 * Compares raw y values. With the numbers above, 372 >= 222 gives true, and a top at 200 gives
	 * false.
	 */
	public boolean meetTargetLine()
	{
		return topLine.getY() >= targetLine.getY();
	}
	
	@Override
	protected void updateInternal(float elapsedTime)
	{
		// The child panels update every frame, including stopped ones, so each panel must handle
		// its own stopped state.
		for (Manipulator manipulator : manipulators)
			manipulator.update(elapsedTime);
		
		targetLine.update(elapsedTime);
		
		// The top line and its label are refreshed only while no bomb operation runs, so they keep
		// their last value during one.
		if (!BombManipulator.getInstance().isOperating())
		{
			float top = BombManipulator.getInstance().getBricksTop();
			topLine.setY(top);
			topLine.update(elapsedTime);
			
			topLineHeightInfo.setText(HeightFT.getGameHeight(top));
			// The label sits at the left edge, one font size above the line's screen y, which puts
			// it just over the line.
			topLineHeightInfo.setLeftTop(0, (int)GraphicsManager.worldToScreenY(top) - topLineHeightInfo.getFontSize());
			
			if (meetTargetLine())
			{
				topLine.setColor(0, 1, 0);
				topLineHeightInfo.setColor(0, 1, 0);
			}
			else
			{
				topLine.setColor(1, 0, 0);
				topLineHeightInfo.setColor(1, 0, 0);
			}
		}
	}
	
	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		// Ground, buttons, panels, text and then the magnifier are drawn in that order, so each
		// later layer is drawn over the earlier ones. The buttons and panels get a fixed 0.02 step
		// rather than elapsedTime.
		Sprite2D.flush(true);
		ground.drawOES();
		
		for (ScaleButton menuItem : menuItems)
			menuItem.render(gl, 0.02f);
		
		for (Manipulator manipulator : manipulators)
			manipulator.render(gl, 0.02f);
		
		GLScreenView.textBuilder.render(gl, elapsedTime);
		
		BombManipulator.getInstance().drawMagnifier(gl, elapsedTime);
	}

	/**
	 * Drawn separately from render, so callers can choose when the lines appear relative to other
	 * layers. The top line is hidden while isOperatingStatus is true.
	 */
	public void renderLines(GL10 gl, float elapsedTime)
	{
		targetLine.render(gl, elapsedTime);
		
		if (!BombManipulator.getInstance().isOperatingStatus())
			topLine.render(gl, elapsedTime);
	}
	
	public void setSmallBombCount(int count)
	{
		smallBombButton.setBombCount(count);
	}
	
	public void setBigBombCount(int count)
	{
		bigBombButton.setBombCount(count);
	}
	
	public void setMagnentBombCount(int count)
	{
		magnentBombButton.setBombCount(count);
	}
	
	public void setActive(boolean isActive)
	{
		if (isActive)
		{
			// Active bomb buttons take the small slot and then the big slot in this order. If the
			// small button is inactive, the big button moves to smallBombDefaultPos. A third
			// active button keeps its current position, because position 2 matches no case.
			int position = 0;
			position = setBombButtonPosition(smallBombButton, position);
			position = setBombButtonPosition(bigBombButton, position);
			setBombButtonPosition(magnentBombButton, position);
			
			// Clears the stale height label and stops every child panel, so a new round starts
			// with no panel open.
			topLineHeightInfo.setText(null);
			levelInfoDrawingText.setText(LevelManager.getInstance().getLevelInfo());
			
			for (Manipulator manipulator : manipulators)
				manipulator.setStoped(true);
			TouchManager.getInstace().add(this);
			setVisible(true);
		}
		else
		{
			TouchManager.getInstace().remove(this);
			setVisible(false);
		}
	}
	
	private static int setBombButtonPosition(BombButton bombButton, int position)
	{
		if (bombButton.isActive())
		{
			switch (position)
			{
			case 0: 
				bombButton.setPosition(smallBombDefaultPos);
				position++;
				break;
			case 1:
				bombButton.setPosition(bigBombDefaultPos);
				position++;
				break;
			}
		}
		return position;		
	}
	
	/**
	 * An open bomb config panel gets the tap first. A tap outside it closes the panel and falls
	 * through to the menu buttons.
	 */
	public boolean hitTest(float x, float y)
	{
		if (!bombConfigUI.isStoped())
		{
			if (bombConfigUI.hitTest(x, y))
				return true;
			else
				bombConfigUI.setStoped(true);
		}
		
		for (ScaleButton item : menuItems)
			if (item.isActive() && item.hitTest(x, y))
				return true;
		
		return false;
	}
	
	public void showBombConfig(float tapX, float tapY, Bomb bomb)
	{
		if (bomb == null)
			return;
		// A tap inside the open panel must not rebind it, so control of the panel stays with the
		// panel itself.
		if (!bombConfigUI.isStoped() && bombConfigUI.hitTest(tapX, tapY))
			return;

		bombConfigUI.setStoped(false);
		bombConfigUI.bindBomb(bomb);
	}
	
	public boolean isShowingBombConfigUI()
	{
		return !bombConfigUI.isStoped();
	}
	
	public void showGameOver(boolean success)
	{
		if (success)
			scoreBoardUI.setStoped(false);
		else
			gameFailUI.setStoped(false);
	}
	
	@Override
	protected void touchDown(int x, int y)
	{
		// At most one button fires per touch. The same down event can still reach a running panel
		// below.
		for (ScaleButton item : menuItems)
		{
			if (item.isActive() && item.hitTest(x, y))
			{
				item.excute();
				break;
			}
		}
		
		// Only the first running manipulator, in array order, receives the touch.
		for (Manipulator manipulator : manipulators)
		{
			if (!manipulator.isStoped())
			{
				manipulator.touchAction(x, y, MotionEvent.ACTION_DOWN);
				break;
			}
		}
	}
	
	@Override
	protected void touchMove(int x, int y)
	{
		for (Manipulator manipulator : manipulators)
		{
			if (!manipulator.isStoped())
			{
				manipulator.touchAction(x, y, MotionEvent.ACTION_MOVE);
				break;
			}
		}
	}
	
	@Override
	protected void touchUp(int x, int y)
	{
		for (Manipulator manipulator : manipulators)
		{
			if (!manipulator.isStoped())
			{
				manipulator.touchAction(x, y, MotionEvent.ACTION_UP);
				break;
			}
		}
	}
	
	private void initiateLines()
	{
		float unitLength = 0.06f * GraphicsManager.screenHeight();
		targetLine = new Line(0.3f * unitLength, unitLength, R.drawable.line_knife_dash);
		targetLine.setSpeed(0.5f);
		topLine = new Line(0.3f * unitLength, 0.7f * unitLength, R.drawable.line_starwar);
		topLine.setColor(1, 0, 0);
		topLine.setAlpha(0.5f);
		// Starts 2 units above the top edge, so the line is off screen until updateInternal first
		// moves it to the brick top.
		Vector2 start = new Vector2(0, -2);
		Vector2 end = new Vector2(GraphicsManager.screenWidth(), -2);
		topLine.setStartEnd(start, end);
		
	}
	
	private void initiateManipulators()
	{
		bombConfigUI = new BombConfigUI((int)(GraphicsManager.screenHeight() * 0.4f));
		// Array order sets touch priority, so the bomb config panel outranks the score, failure
		// and pause panels.
		manipulators[0] = bombConfigUI;
		
		scoreBoardUI = new ScoreBoardUI((int)(GraphicsManager.screenWidth() * 0.65f), 0, (int)(GraphicsManager.screenHeight() * 0.83f), (int)(GraphicsManager.screenHeight() * 0.83f));
		manipulators[1] = scoreBoardUI;
		
		gameFailUI = new GameFailedUI((int)(GraphicsManager.screenWidth() * 0.5f), (int)(GraphicsManager.screenHeight() * 0.3f), (int)(GraphicsManager.screenWidth() * 0.5f), (int)(GraphicsManager.screenWidth() * 0.3f), "Failed!");
		manipulators[2] = gameFailUI;
		
		gamePausedUI = new GamePausedUI((int)(GraphicsManager.screenWidth() * 0.5f), (int)(GraphicsManager.screenHeight() * 0.3f), (int)(GraphicsManager.screenWidth() * 0.5f), (int)(GraphicsManager.screenWidth() * 0.3f), "Paused");
		manipulators[3] = gamePausedUI;
	}

	// Formats the height above the ground as a fixed-width "FT" label, reusing one char buffer.
	private static class HeightFT
	{
		/**
		 * Shared mutable buffer; only the digit slots 0, 1 and 3 change between calls, and new
		 * String copies the chars out.
		 */
		private static char[] heightChars = {' ', ' ', '.', ' ', 'F', 'T'};
		private static final char[] numbers = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
		
		public static String getGameHeight(float y)
		{			
			// The full screen height maps to 500 tenths, or 50 ft. With a height of 480, groundY
			// 422 and y 302: 120 px gives 125 tenths, which becomes digits 1, 2 and 5 and the
			// string "12.5FT".
			float worldHeight = (groundY - y);
			// Tenths of a foot, clamped to 10..999 (1.0 to 99.9 ft), so every digit index stays
			// inside numbers.
			int tenths = Math.min(999, Math.max(10, (int)(500 * worldHeight / GraphicsManager.screenHeight())));
			int prefixInt10 = tenths / 10;
			int prefixInt1 = prefixInt10 % 10;
			prefixInt10 /= 10;
			int postfixInt = tenths % 10;
			
			// Heights under 10 ft show a blank tens digit, so 45 tenths gives " 4.5FT" and the
			// width stays fixed.
			if (prefixInt10 == 0)
				heightChars[0] = ' ';
			else
				heightChars[0] = numbers[prefixInt10];
			heightChars[1] = numbers[prefixInt1];
			heightChars[3] = numbers[postfixInt];

			return new String(heightChars);
		}
	}
}
