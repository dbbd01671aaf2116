/*
 * Reads the ground row from the level's GroundMItem element and gives it to the game manager when
 * the level loads. For the level preview it also paints everything below the ground line dark
 * brown.
 */
package com.brarotra.explode.levels;

import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.ui.LevelScreenshoter;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.levels.LevelScriptItem;
import com.brarotra.framework.levels.LevelScriptReader;
import com.brarotra.framework.levels.NodeParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The row of the level's grid that lies on the ground line; the other items are placed from it.
 */
public class GroundItem implements NodeParser, LevelScriptItem, LevelScreenshoter
{
	private static final String nodeName = "GroundMItem";

	private int topUnit;
	
	@Override
	public void clear()
	{
	}

	@Override
	public void load()
	{
		GameManager.getInstance().setLevelGroundTopUnit(topUnit);
	}
	
	@Override
	public void draw(Canvas canvas, float rate)
	{
		// Set here as well because a preview can be drawn for a level that has not been loaded.
		GameManager.getInstance().setLevelGroundTopUnit(topUnit);
		
		Paint paint = new Paint();
		paint.setColor(Color.rgb(62, 39, 35));
		// The rectangle runs from the ground line, scaled to the bitmap by rate, down to the
		// canvas's bottom.
		canvas.drawRect(0, PlayingUI.groundY * rate, canvas.getWidth(), canvas.getHeight(), paint);
	}

	@Override
	public String getNodeName()
	{
		return nodeName;
	}

	@Override
	public LevelScriptItem parse(XmlResourceParser xmlParser) throws XmlPullParserException, IOException
	{
		// A missing TopUnit attribute reads as 0.
		topUnit = LevelScriptReader.getInt(xmlParser, "TopUnit", 0);
		return this;
	}
}
