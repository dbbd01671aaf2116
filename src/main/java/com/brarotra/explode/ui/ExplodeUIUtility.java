package com.brarotra.explode.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.levels.LevelScript;
import com.brarotra.framework.levels.LevelScriptItem;

public class ExplodeUIUtility
{
	/**
	 * A preview of the level in a bitmap of the given size: its items drawn to scale with the
	 * target line, and below them the stars of the best score on the current difficulty, or the
	 * question mark where the level has no score yet.
	 */
	public static Bitmap getScreenShoot(int levelIndex, int width, int height, Bitmap star, Bitmap questionMark)
	{
		Bitmap screenShot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screenShot);
		// Scale from screen to bitmap width: a 256-wide preview of a 1280-wide screen gives 0.2.
		// The same rate is used for y.
		float rate = width / (float) GraphicsManager.screenWidth();
		
		LevelScript levelScript = LevelManager.getInstance().getLevelScript(levelIndex);
		// An unknown level index draws no items and no line, but still gets the score row.
		if (levelScript != null)
		{
			for (LevelScriptItem item : levelScript.getItems())
			{
				if (item instanceof LevelScreenshoter)
					((LevelScreenshoter) item).draw(canvas, rate);
			}
			
			Paint paint = new Paint();
			paint.setColor(Color.YELLOW);
			float targetY = GameManager.getInstance().getTargetLine() * GraphicsManager.screenHeight() * rate;
			canvas.drawLine(0, targetY, width, targetY, paint);
		}
		
		int stars = LevelManager.scoreToStar(ScoreManager.getInstance().getScore(levelIndex, LevelManager.getInstance().getDifficulty()));
		// Zero stars means no score yet on this difficulty.
		if (stars == 0)
		{
			canvas.drawBitmap(questionMark, (width - questionMark.getWidth()) * 0.5f, (height - questionMark.getHeight()) * 0.5f, null);
		}
		else
		{
			// The row is centred at the bottom: 3 stars 32 wide in a 256-wide bitmap start at x
			// 80.
			float left = (width - stars * star.getWidth()) * 0.5f;
			for (int i = 0; i < stars; i++)
				canvas.drawBitmap(star, left + i * star.getWidth(), height - star.getHeight(), null);
		}
		
		return screenShot;
	}
}
