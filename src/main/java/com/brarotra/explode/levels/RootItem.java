/*
 * Reads the ROOT attributes of a level XML: the unit scale, target line, bomb counts and side
 * guard margins. On load it pushes the scale and target line into GameManager, then creates the
 * requested bombs and any guards. draw repeats the same settings push for a level preview and
 * marks the guard positions as red lines. parse must run before load or draw, because both only
 * use the values it stored.
 */
package com.brarotra.explode.levels;

import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brarotra.explode.entities.BigBomb;
import com.brarotra.explode.entities.BombGuard;
import com.brarotra.explode.entities.MagnetBomb;
import com.brarotra.explode.entities.SmallBomb;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.ui.LevelScreenshoter;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.levels.LevelScriptItem;
import com.brarotra.framework.levels.LevelScriptReader;
import com.brarotra.framework.levels.NodeParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class RootItem implements NodeParser, LevelScriptItem, LevelScreenshoter
{
	private static final String nodeName = "ROOT";

	private float UnitLength;
	private float targetLine;
	private int StandardThickUnit;
	private int smallBomb;
	private int bigBomb;
	private int magnetBomb;
	private float leftGuard;
	private float rightGuard;
	
	@Override
	public void clear()
	{

	}

	@Override
	public void load()
	{
		// A non-positive unit length leaves GameManager's previous unit length, thickness and
		// target line in place.
		if(UnitLength > 0)
		{
			GameManager.getInstance().setUnitLength(UnitLength);
			GameManager.getInstance().setStandardThickUnit(StandardThickUnit);
			GameManager.getInstance().setTargetLine(targetLine);
		}
		
		// Creates each bomb type as many times as its count; a count of 0 or less creates none.
		for(int i=0; i< smallBomb; ++i)
		{
			new SmallBomb();
		}
		
		for(int i=0; i< bigBomb; ++i)
		{
			new BigBomb();
		}

		for(int i=0; i< magnetBomb; ++i)
		{
			new MagnetBomb();
		}
		
		if(leftGuard != 0)
		{
			// Guards are screen-width fractions; 512 times scaleY gives a scaled width
			// that getXScaleByVFloat maps to screen X.
			new BombGuard(LevelScriptReader.getXScaleByVFloat(leftGuard * 512 * LevelScriptReader.scaleY), true);
		}
		
		if(rightGuard != 0)
		{
			new BombGuard(LevelScriptReader.getXScaleByVFloat((1 - rightGuard) * 512 * LevelScriptReader.scaleY), false);
		}
	}
	
	@Override
	public void draw(Canvas canvas, float rate)
	{
		// Pushes the settings here too, so a preview drawn without load still sees this level's
		// scale.
		if(UnitLength > 0)
		{
			GameManager.getInstance().setUnitLength(UnitLength);
			GameManager.getInstance().setStandardThickUnit(StandardThickUnit);
			GameManager.getInstance().setTargetLine(targetLine);
		}
		
		Paint paint = new Paint();
		paint.setStrokeWidth(2);
		paint.setColor(Color.RED);

		if(leftGuard != 0)
		{
			// The margin is a fraction of the screen width scaled to the preview; for example, 0.1
			// × 480 × 0.5 = 24.
			float x = leftGuard * GraphicsManager.screenWidth() * rate;
			// Each guard line runs from 15% to 85% of the canvas height.
			canvas.drawLine(x, canvas.getHeight() * 0.15f, x, canvas.getHeight() * 0.85f, paint);
		}
		
		if(rightGuard != 0)
		{
			// The right margin is measured from the right edge, e.g. (1 − 0.1) × 480 × 0.5 = 216.
			float x = (1 - rightGuard) * GraphicsManager.screenWidth() * rate;
			canvas.drawLine(x, canvas.getHeight() * 0.15f, x, canvas.getHeight() * 0.85f, paint);
		}
	}

	@Override
	public String getNodeName()
	{
		return nodeName;
	}

	@Override
	public LevelScriptItem parse(XmlResourceParser xmlParser) throws XmlPullParserException, IOException
	{
		// The unit length is read as a screen-Y value and scales every unit position in the level.
		// Missing counts and margins default to 0, and the standard thickness defaults to 2 units.
		UnitLength = LevelScriptReader.getScreenYFloat(xmlParser, "UnitLength");
		StandardThickUnit = LevelScriptReader.getInt(xmlParser, "StandardThick", 2);
		smallBomb = LevelScriptReader.getInt(xmlParser, "SmallBomb", 0);
		bigBomb = LevelScriptReader.getInt(xmlParser, "BigBomb", 0);
		magnetBomb = LevelScriptReader.getInt(xmlParser, "MagnetBomb", 0);
		leftGuard = LevelScriptReader.getFloat(xmlParser, "MarginLeft", 0);
		rightGuard = LevelScriptReader.getFloat(xmlParser, "MarginRight", 0);
		targetLine = LevelScriptReader.getFloat(xmlParser, "TargetLine", 0);
		
		return this;
	}
}
