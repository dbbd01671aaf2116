package com.brarotra.explode.entities;

import com.brarotra.blowup.R;
import com.brarotra.framework.math.Vector2;
import com.brarotra.ndk.graphics.Sprite2D;

/**
 * A bomb that blows a slice twice as wide out of its brick.
 */
public class BigBomb extends Bomb
{
	@Override
	public Type getType()
	{
		return Type.Big;
	}

	@Override
	protected Sprite2D createBombTexture()
	{
		// A square of basicWidth like the magnet bomb. The bigger blast shows only in the cut, not
		// in the sprite.
		Sprite2D texture = new Sprite2D(basicWidth, basicWidth);
		texture.setTexId(R.array.altas1_bomb_big);
		return texture;
	}

	/**
	 * The cuts on either side of the bomb lie twice as far from it.
	 */
	@Override
	protected Vector2 getBreakOffset(Brick attachedBrick, float thickRate)
	{
		return super.getBreakOffset(attachedBrick, 2 * thickRate);
	}
}
