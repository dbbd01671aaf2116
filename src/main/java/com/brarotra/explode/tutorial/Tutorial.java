/*
 * Guides the first level with three text blocks shown one at a time. The constructor builds them
 * all inactive, activates the first, and registers the tutorial for drawing and touches. A press
 * inside the active block runs its callback, which hides that block and shows the next one. After
 * the last block the tutorial deletes itself, and disposal removes it from the touch manager.
 */
package com.brarotra.explode.tutorial;

import android.view.MotionEvent;

import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.Skeleton.RenderableEntity;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.UIUtility;

import javax.microedition.khronos.opengles.GL10;

/**
 * Leads the player through the first level: text blocks point in turn at the bomb tray, the target
 * line and the switch; a tap on the block shown moves on. It lasts until the next scene change.
 */
public class Tutorial extends RenderableEntity implements TouchManager.TouchProcessor
{
	private TextBlock[] blocks;
	/**
	 * Index of the block on screen. It equals blocks.length once every block has been passed, and
	 * render and touchAction check for that.
	 */
	private int current;
	
	public Tutorial()
	{
		int fontSize = UIUtility.getDisplayWidthPlusHeight(0.03f);
		Callback next = new Callback()
		{
			@Override
			public void excute(UI ui)
			{
				showNext();
			}
		};
		
		// The target line is a fraction of screen height, so it is turned into pixels here for the
		// second block's pointer.
		float targetLineY = GameManager.getInstance().getTargetLine() * GraphicsManager.screenHeight();
		blocks = new TextBlock[] {
			createBlock(new String[] { "Tap a bomb below,", "then drag it onto", "a brick." }, fontSize, next,
					TextBlock.Type.Bottom, PlayingUI.smallBombDefaultPos),
			createBlock(new String[] { "Bring the top of the", "bricks below this line." }, fontSize, next,
					TextBlock.Type.Top, new Vector2(0.5f * GraphicsManager.screenWidth(), targetLineY)),
			createBlock(new String[] { "Press the switch", "to set the bombs off." }, fontSize, next,
					TextBlock.Type.RightBottom, PlayingUI.switchDefaultPos) };
		blocks[0].setActive(true);
		
		// The priority is set before the tutorial becomes visible, so it is queued to draw above
		// everything else.
		setPriority(Renderable.PRIORITY.HIGHEST);
		setVisible(true);
		TouchManager.getInstace().add(this);
	}
	
	private static TextBlock createBlock(String[] texts, int fontSize, Callback callback, TextBlock.Type type, Vector2 target)
	{
		TextBlock block = TextBlock.create(texts, fontSize, callback);
		block.setType(type);
		block.setTarget(target);
		block.updateLayout();
		block.setActive(false);
		return block;
	}
	
	private void showNext()
	{
		blocks[current].setActive(false);
		current++;
		// Past the last block the tutorial deletes itself. current stays at blocks.length, so
		// render and touchAction do nothing until it is gone.
		if (current < blocks.length)
			blocks[current].setActive(true);
		else
			delete();
	}
	
	@Override
	protected void disposeInternal()
	{
		TouchManager.getInstace().remove(this);
		super.disposeInternal();
	}

	@Override
	public void touchAction(int x, int y, int action)
	{
		// Only a press counts; the moves and the lift that follow are ignored.
		if (action == MotionEvent.ACTION_DOWN && current < blocks.length && blocks[current].isActive() && blocks[current].hitTest(x, y))
			blocks[current].excute();
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		if (current < blocks.length)
			blocks[current].render(gl, elapsedTime);
	}
}
