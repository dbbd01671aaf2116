/*
 * Drives a blending alpha value from an Animator, where each frame index stands for one scaleStep
 * of alpha, so alpha equals the frame times scaleStep. prepareRender sets additive blending and
 * applies the current alpha together with the given color.
 */
package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

public class AlphaAnimator
{
	private Animator animator = new Animator();
	private float scaleStep;

	public AlphaAnimator() 
	{
		setScaleInfo(1.5f, 0.5f, 0.02f);
	}

	public void update(float elapsedTime) 
	{
		if (!isStoped())
			animator.update(elapsedTime);
	}

	public boolean isStoped() 
	{
		return animator.isStoped();
	}
	
	public void prepareRender(GL10 gl, float r, float g, float b)
	{
		// The source color is scaled by its alpha and added to whatever is already drawn.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		gl.glColor4f(r, g, b, getCurrentScale());
	}

	/**
	 * Frame limits are the scale limits divided by the step and truncated. The Animator treats the
	 * max frame as exclusive, so alpha peaks one step below maxScale.
	 */
	public void setScaleInfo(float maxScale, float minScale, float scaleStep) 
	{
		this.scaleStep = scaleStep;
		animator.setMaxFrame((int)(maxScale / scaleStep));
		animator.setMinFrame((int)(minScale / scaleStep));
	}

	public void setCurrentScale(float scale) 
	{
		animator.setCurrentFrame((int)(scale / scaleStep));
	}

	public float getCurrentScale() 
	{
		return scaleStep * animator.getCurrentFrame();
	}

	public void setLoop(boolean isLoop) 
	{
		animator.setLoop(isLoop);
	}

	/**
	 * Clamps position to 0..1 and picks the frame by linear interpolation between the min and max
	 * frames; with frames 25 and 75, position 0.5 gives frame 50.
	 */
	public void setPosition(float position) 
	{
		position = Math.max(0.0f, Math.min(1.0f, position));
		animator.setCurrentFrame((int)((1.0f - position) * (float)animator.getMinFrame() + position * (float)animator.getMaxFrame()));
	}

	public void setStop(boolean isStoped) 
	{
		animator.setStoped(isStoped);
	}

	public void setChangeTime(float changeTime) 
	{
		animator.setChangeTime(changeTime);
	}

	public void setBackward(boolean isBackward) 
	{
		animator.setBackward(isBackward);
	}

	public void setFold(boolean isFold) 
	{
		animator.setFold(isFold);
	}
}
