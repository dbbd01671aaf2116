package com.brarotra.explode.levels;

import android.content.res.XmlResourceParser;

import com.brarotra.explode.game.GameManager;
import com.brarotra.framework.levels.LevelScriptReader;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One child element of a level item: a place on the level's grid in units, measured from the left
 * and from the top, with the ground row given by the level's GroundMItem.
 */
public class ItemNode
{
	public float LeftUnit;
	public float TopUnit;
	
	/**
	 * Reads the attributes of the element the parser stands on and moves on to its end tag.
	 */
	public void parse(XmlResourceParser xmlParser) throws XmlPullParserException, IOException
	{
		LeftUnit = LevelScriptReader.getFloat(xmlParser, "LeftUnit", 0);
		TopUnit = LevelScriptReader.getFloat(xmlParser, "TopUnit", 0);
		// Assumes the element has no children, so the next tag is its own end tag. Attributes must
		// be read before this.
		xmlParser.nextTag();
	}
	
	public float getX()
	{
		// x goes through the script reader's scaling. y is not scaled but is shifted by the ground
		// offset.
		return LevelScriptReader.getXScaleByVFloat(LeftUnit * GameManager.getInstance().getUnitLength());
	}
	
	public float getY()
	{
		return TopUnit * GameManager.getInstance().getUnitLength() + GameManager.getInstance().getGroundOfffset();
	}
}
