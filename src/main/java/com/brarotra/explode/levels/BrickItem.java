package com.brarotra.explode.levels;

import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.brarotra.explode.entities.Brick;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.ui.LevelScreenshoter;
import com.brarotra.framework.levels.LevelScriptItem;
import com.brarotra.framework.levels.LevelScriptReader;
import com.brarotra.framework.levels.NodeParser;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The level's bricks, one per child node; they hold still until the bombs go off.
 */
public class BrickItem implements NodeParser, LevelScriptItem, LevelScreenshoter
{
	/**
	 * Must equal the element name in the level script, or this item is not parsed.
	 */
	private static final String nodeName = "BrickMItem";
	private ArrayList<BrickNode> nodes = new ArrayList<BrickNode>();
	
	@Override
	public void clear()
	{
	}

	@Override
	public void load()
	{
		float thick = GameManager.getInstance().getStandardThick();
		for (BrickNode node : nodes)
		{
			// Length in pixels from units: 3 units of 40 pixels give 120. Every brick has the same
			// thickness.
			float length = node.LengthUnit * GameManager.getInstance().getUnitLength();
			Vector2 referencePoint = new Vector2(node.getX(), node.getY());
			Brick brick = new Brick(getPoints(node, length, thick), length, thick, referencePoint, node.Angle, node.Head1, node.Head2, node.Solid);
			brick.setStatic();
		}
	}
	
	@Override
	public void draw(Canvas canvas, float rate)
	{
		float thick = GameManager.getInstance().getStandardThick();
		Paint paint = new Paint();
		for (BrickNode node : nodes)
		{
			// The same rectangle as load(), so the preview matches the game, scaled by rate.
			// Corners are points 0 to 3; close() joins the last to the first.
			float[] points = getPoints(node, node.LengthUnit * GameManager.getInstance().getUnitLength(), thick);
			Path path = new Path();
			path.moveTo(points[0] * rate, points[1] * rate);
			for (int i = 1; i < 4; i++)
				path.lineTo(points[i * 2] * rate, points[i * 2 + 1] * rate);
			path.close();
			// Solid bricks are drawn grey, the others orange.
			paint.setColor(node.Solid ? Color.rgb(176, 190, 197) : Color.rgb(200, 120, 42));
			canvas.drawPath(path, paint);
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
		nodes.clear();
		// Reads child elements until the item's end tag. Clearing first makes a second parse
		// replace the list rather than add to it. An item with no children loads no bricks.
		while (xmlParser.nextTag() == XmlPullParser.START_TAG)
		{
			BrickNode node = new BrickNode();
			node.parse(xmlParser);
			nodes.add(node);
		}
		
		return this;
	}
	
	/**
	 * The closed rectangle, first point repeated, of the given thickness around the brick's centre
	 * line. The line starts at the node's place and runs at the design angle, y growing downward;
	 * at 135 degrees the node's place is the left top of the line's box, so the line starts at the
	 * box's right.
	 */
	private static float[] getPoints(BrickNode node, float length, float thick)
	{
		float cos = (float) Math.cos(node.Angle * MathUtils.DEG_TO_RAD);
		float sin = (float) Math.sin(node.Angle * MathUtils.DEG_TO_RAD);
		// min(0, cos * length) is negative only past 90 degrees. At 135 with length 100 it is
		// about -70.7, so the line starts 70.7 right of the node and ends below it at the node's
		// x.
		float startX = node.getX() - Math.min(0, cos * length);
		float startY = node.getY();
		float endX = startX + cos * length;
		float endY = startY + sin * length;
		// The direction turned a quarter and scaled to half the thickness. At 0 degrees it points
		// straight down by thick / 2.
		float normalX = -sin * thick * 0.5f;
		float normalY = cos * thick * 0.5f;
		return new float[] {
			startX + normalX, startY + normalY,
			endX + normalX, endY + normalY,
			endX - normalX, endY - normalY,
			startX - normalX, startY - normalY,
			startX + normalX, startY + normalY };
	}
	
	/**
	 * A brick's node: its length in units, design angle (0, 45, 90 or 135), end caps (0 normal, 1
	 * right, 2 left, 3 sharp, -1 none) and whether bombs can't stick to it.
	 */
	private static class BrickNode extends ItemNode
	{
		public float LengthUnit;
		public int Angle;
		public int Head1;
		public int Head2;
		public boolean Solid;
		
		@Override
		public void parse(XmlResourceParser xmlParser) throws XmlPullParserException, IOException
		{
			LengthUnit = LevelScriptReader.getFloat(xmlParser, "LengthUnit", 0);
			Angle = LevelScriptReader.getInt(xmlParser, "Angle", 0);
			Head1 = LevelScriptReader.getInt(xmlParser, "Head1", 0);
			Head2 = LevelScriptReader.getInt(xmlParser, "Head2", 0);
			// Any non-zero value counts as solid.
			Solid = LevelScriptReader.getInt(xmlParser, "Solid", 0) != 0;
			// Must come last: it moves the parser to the end tag, after which this element's
			// attributes can no longer be read.
			super.parse(xmlParser);
		}
	}
}
