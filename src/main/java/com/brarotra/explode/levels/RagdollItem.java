/*
 * Parses the RagdollMItem node of a level XML into position nodes and spawns one ragdoll per node
 * when the level loads. parse reads each child start tag into an ItemNode, and load converts those
 * unit positions to screen coordinates through GameManager's unit length and ground offset. Every
 * ragdoll gets the same piece configuration and a random starting angle.
 */
package com.brarotra.explode.levels;

import android.content.res.XmlResourceParser;

import com.brarotra.blowup.R;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.game.GameManager;
import com.brarotra.framework.graphics.altas.AltasTextureManager;
import com.brarotra.framework.levels.LevelScriptItem;
import com.brarotra.framework.levels.LevelScriptReader;
import com.brarotra.framework.levels.NodeParser;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RagdollItem implements NodeParser, LevelScriptItem
{
	private static final String nodeName = "RagdollMItem";
	/**
	 * Filled by parse and read by load; one instance is registered with the reader, so it is
	 * reused for every level.
	 */
	private ArrayList<ItemNode> nodes = new ArrayList<ItemNode>();
	
	@Override
	public void clear()
	{
	}

	@Override
	public void load()
	{
		for(ItemNode node : nodes)
		{
			createRagdoll(node);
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
		// Clearing first keeps ragdolls from an earlier parsed level out of this one.
		nodes.clear();
		// Reads consecutive child start tags and stops at the first tag that is not a start tag.
		while(xmlParser.nextTag() == XmlPullParser.START_TAG)
		{
			ItemNode node = new ItemNode();
			node.parse(xmlParser);
			nodes.add(node);
		}
		
		return this;
	}

	private void createRagdoll(ItemNode node)
	{
		// X runs through getXScaleByVFloat, while Y is placed above the ground offset, e.g.
		// TopUnit 3 × 20 + 620 = 680.
		Vector2 topLeft = new Vector2(LevelScriptReader.getXScaleByVFloat(node.LeftUnit * GameManager.getInstance().getUnitLength()), node.TopUnit * GameManager.getInstance().getUnitLength() + GameManager.getInstance().getGroundOfffset());
		Ragdoll entity = new Ragdoll(getRagdollConfig2());
		entity.setPosition(topLeft.X, topLeft.Y);
		// Each spawn draws a fresh angle between 0 and 2π.
		entity.setAngle(MathUtils.random(0, MathUtils.TwoPI));
	}
	
	private static Ragdoll.Config getRagdollConfig2()
	{
		Ragdoll.Config.PieceInfo head = new Ragdoll.Config.PieceInfo(R.array.altas1_head, 20, 20, 16, 16);
		Ragdoll.Config.PieceInfo body = new Ragdoll.Config.PieceInfo(R.array.altas1_body, 20, 20, 10, 20);
		Ragdoll.Config.PieceInfo leftArm = new Ragdoll.Config.PieceInfo(R.array.altas1_arm1, 10, 10, 2, 10);
		Ragdoll.Config.PieceInfo rightArm = new Ragdoll.Config.PieceInfo(R.array.altas1_arm2, 10, 10, 2, 10);
		Ragdoll.Config.PieceInfo leftLeg = new Ragdoll.Config.PieceInfo(R.array.altas1_leg1, 10, 10, 2, 10);
		Ragdoll.Config.PieceInfo rightLeg = new Ragdoll.Config.PieceInfo(R.array.altas1_leg2, 10, 10, 2, 10);
		// All six pieces use the atlas found for the left-arm sub-id.
		Integer altasId = AltasTextureManager.getInstance().getAltasIdFromSubId(R.array.altas1_arm1);
		return new Ragdoll.Config(altasId, head, body, leftArm, rightArm, leftLeg, rightLeg);
	}
}
