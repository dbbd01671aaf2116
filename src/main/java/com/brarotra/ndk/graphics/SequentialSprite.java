/*
 * Extends Sprite2D with frame, range, loop, fold, direction, timing, stop and freeze calls, each
 * forwarded through this class's own handle to NDK_GraphicsJNI. Each class level keeps a separate
 * handle, but the ownership flag lives in Sprite and is shared. That shared flag decides which
 * native delete runs.
 */
package com.brarotra.ndk.graphics;

public class SequentialSprite extends Sprite2D {
	/**
	 * Used for calls declared here. Sprite2D and Sprite keep their own upcast handles in separate
	 * private fields.
	 */
	private int swigCPtr;

	protected SequentialSprite(int cPtr, boolean cMemoryOwn) {
		// The upcast handle goes to Sprite2D, which upcasts again for Sprite, while cPtr itself
		// stays here. All three levels share the one ownership flag passed along.
		super(NDK_GraphicsJNI.SWIGSequentialSpriteUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static int getCPtr(SequentialSprite obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Clearing swigCMemOwn before delete_SequentialSprite means super.delete only zeroes the
	 * parent handles. The native object is therefore freed once, through the most derived delete,
	 * and never again as a Sprite2D or Sprite.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_SequentialSprite(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SequentialSprite(float width, float height) {
		this(NDK_GraphicsJNI.new_SequentialSprite__SWIG_0(width, height), true);
	}

	public SequentialSprite(float widthAndHeight) {
		this(NDK_GraphicsJNI.new_SequentialSprite__SWIG_1(widthAndHeight), true);
	}

	public SequentialSprite() {
		this(NDK_GraphicsJNI.new_SequentialSprite__SWIG_2(), true);
	}

	/**
	 * Overrides the Sprite2D method, so a SequentialSprite held as a Sprite2D is resized through
	 * this handle and the SequentialSprite entry point.
	 */
	public void setSizeByPixelScale(float pixelScale) {
		NDK_GraphicsJNI.SequentialSprite_setSizeByPixelScale(swigCPtr, pixelScale);
	}

	public void setWidthConstrainProportion(float width) {
		NDK_GraphicsJNI.SequentialSprite_setWidthConstrainProportion(swigCPtr, width);
	}

	public void setHeightConstrainProportion(float height) {
		NDK_GraphicsJNI.SequentialSprite_setHeightConstrainProportion(swigCPtr, height);
	}

	public void setCurrentFrame(int currentFrame) {
		NDK_GraphicsJNI.SequentialSprite_setCurrentFrame(swigCPtr, currentFrame);
	}

	public int getCurrentFrame() {
		return NDK_GraphicsJNI.SequentialSprite_getCurrentFrame(swigCPtr);
	}

	public void setMinFrame(int minFrame) {
		NDK_GraphicsJNI.SequentialSprite_setMinFrame(swigCPtr, minFrame);
	}

	public void setMaxFrame(int maxFrame) {
		NDK_GraphicsJNI.SequentialSprite_setMaxFrame(swigCPtr, maxFrame);
	}

	public void setLoop(boolean loop) {
		NDK_GraphicsJNI.SequentialSprite_setLoop(swigCPtr, loop);
	}

	public void setFold(boolean fold) {
		NDK_GraphicsJNI.SequentialSprite_setFold(swigCPtr, fold);
	}

	public void setBackward(boolean backward) {
		NDK_GraphicsJNI.SequentialSprite_setBackward(swigCPtr, backward);
	}

	public void setChangeTime(float changeTime) {
		NDK_GraphicsJNI.SequentialSprite_setChangeTime(swigCPtr, changeTime);
	}

	public void setStop(boolean stop) {
		NDK_GraphicsJNI.SequentialSprite_setStop(swigCPtr, stop);
	}

	public boolean isStopped() {
		return NDK_GraphicsJNI.SequentialSprite_isStopped(swigCPtr);
	}

	public void setFrozen(boolean frozen) {
		NDK_GraphicsJNI.SequentialSprite_setFrozen(swigCPtr, frozen);
	}

	public boolean isFrozen() {
		return NDK_GraphicsJNI.SequentialSprite_isFrozen(swigCPtr);
	}

	public void setTexId(int textureId) {
		NDK_GraphicsJNI.SequentialSprite_setTexId(swigCPtr, textureId);
	}

	public int getTextureId() {
		return NDK_GraphicsJNI.SequentialSprite_getTextureId(swigCPtr);
	}

	/**
	 * Overrides Sprite.render, so a SequentialSprite held as a Sprite still renders through the
	 * SequentialSprite native call.
	 */
	public void render(float elapsedTime) {
		NDK_GraphicsJNI.SequentialSprite_render(swigCPtr, elapsedTime);
	}

}
