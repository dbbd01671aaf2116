/*
 * Keeps the level's stars, read from the children of the TargetMItem element. load builds a Target
 * at each node's place, and draw paints an amber disc at each place in the level preview. parse
 * has to run first, because both of the other methods walk the nodes it kept.
 */
package com.brarotra.explode.levels;

import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brarotra.explode.entities.Target;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.explode.ui.LevelScreenshoter;
import com.brarotra.framework.levels.LevelScriptItem;
import com.brarotra.framework.levels.NodeParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The stars of a level, one per child node at the star's centre.
 */
public class TargetItem implements NodeParser, LevelScriptItem, LevelScreenshoter
{
	private static final String nodeName = "TargetMItem";
	private ArrayList<ItemNode> nodes = new ArrayList<ItemNode>();
	
	@Override
	public void clear()
	{
	}

	@Override
	public void load()
	{
		// The new Target is not kept here.
		for (ItemNode node : nodes)
		{
			new Target(node.getX(), node.getY());
		}
	}
	
	@Override
	public void draw(Canvas canvas, float rate)
	{
		Paint paint = new Paint();
		paint.setColor(Color.rgb(255, 179, 0));
		// The same radius as the star in the game.
		float radius = 15 * GraphicsManager.getInstance().getYScale() * rate;
		for (ItemNode node : nodes)
		{
			// Node places are in screen pixels, and multiplying by rate shrinks them to the
			// bitmap.
			canvas.drawCircle(node.getX() * rate, node.getY() * rate, radius, paint);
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
		// Clearing first means a second parse replaces the stars instead of adding to them.
		nodes.clear();
		// Reads child elements until the next tag is not a start tag, which is the item's end tag;
		// each node's parse moves past its own end tag.
		while (xmlParser.nextTag() == XmlPullParser.START_TAG)
		{
			ItemNode node = new ItemNode();
			node.parse(xmlParser);
			nodes.add(node);
		}
		
		return this;
	}
}
