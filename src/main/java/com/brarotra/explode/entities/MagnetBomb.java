package com.brarotra.explode.entities;

import com.brarotra.blowup.R;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.ndk.graphics.Sprite2D;

import java.util.ArrayList;

/**
 * A bomb that cuts nothing: once it goes off it pulls every brick and ragdoll within its radius
 * toward itself for as long as its explosion plays.
 */
public class MagnetBomb extends Bomb
{
	/**
	 * Fixed once, when the class loads, from the screen width at that time. On a 1280-wide screen
	 * that is 512 pixels.
	 */
	private static final float magnetRadius = 0.4f * GraphicsManager.screenWidth();

	@Override
	public Type getType()
	{
		return Type.Magnent;
	}

	@Override
	protected Sprite2D createBombTexture()
	{
		Sprite2D texture = new Sprite2D(basicWidth, basicWidth);
		texture.setTexId(R.array.altas1_bomb_magnet);
		return texture;
	}

	@Override
	protected void applyImpulseToBrick(Brick attachedBrick)
	{
		// The struck brick gets no impulse of its own; it is pulled together with every other
		// attacher.
		pull();
	}

	@Override
	protected void applyImpulseToRagdoll(Ragdoll ragdoll)
	{
		pull();
	}

	/**
	 * A force lasts one physics step, so the pull is renewed every update while the explosion
	 * plays.
	 */
	@Override
	public void update(float elapsedTime)
	{
		super.update(elapsedTime);
		if (isExploded())
			pull();
	}

	private void pull()
	{
		ArrayList<BombAttachable> attachers = BombManipulator.getInstance().getAttachers();
		// Bomb power is read on every pull, so a change takes effect at the next update.
		for (int i = 0; i < attachers.size(); i++)
			attachers.get(i).applyMagnet(GameManager.getInstance().getBombPower(), magnetRadius, getX(), getY());
	}
}
