/*
 * Bombs attach to a brick or ragdoll and go off after a configurable delay. Each bomb registers
 * with the bomb manipulator when created and unregisters when disposed. explode() only arms the
 * bomb: update then counts physics time in the Delay state and runs the stored impulse action
 * against whatever the bomb is attached to at that moment. It then plays the crash animation and
 * deletes itself once that animation stops. While attached, the bomb's position and angle are
 * rebuilt every update from an offset kept in the attacher's local frame.
 */
package com.brarotra.explode.entities;

import com.brarotra.blowup.R;
import com.brarotra.explode.entities.ragdoll.Ragdoll;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.Camera2D;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.utilities.Excute;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public class Bomb extends RenderableListenerEntity
{
	/**
	 * Lifecycle: Waiting until explode() is called, Delay while the timer runs, Exploding only
	 * while the impulse is applied, then Exploded while the crash animation plays.
	 */
	private static enum Status
	{
		Waiting,
		Delay,
		Exploding,
		Exploded,
	}
	
	public static enum Type
	{
		Small,
		Big,
		Magnent,
	}
	
	public static class Info
	{
		public Type bombType;
		public Vector2 position;
		public float delayConfig;
		public boolean bindToRagdoll;
	}

	/**
	 * Sizes scale with the screen; hitTest also multiplies hitTestRadius by the current camera
	 * zoom.
	 */
	public static final float basicWidth = 0.1f * GraphicsManager.screenHeight();
	private static final Vector2 impulse = new Vector2(-1.0f, 0.0f);
	private static final float hitTestRadius = 0.05f * GraphicsManager.screenWidthPlusHeight();

	/**
	 * The base bomb reports Small, and getInfo stores this value, so a subclass that overrides it
	 * changes the saved type.
	 */
	public Type getType()
	{
		return Type.Small;
	}

	/**
	 * The bomb's position relative to its attacher, kept in the attacher's unrotated frame.
	 */
	protected Vector2 attachedOffset = new Vector2();

	private float attachedAngleOffset;

	private Sprite2D bombTexture;
	private SequentialSprite crashTexture;

	private Status status = Status.Waiting;
	private float delayConfig;
	private float delayTime;
	/**
	 * Kept apart from position; only syncDrapPosition and setDragPosition change it.
	 */
	private Vector2 dragPosition = new Vector2();

	private BombAttachable attacher;

	private Excute impulseExcutor;

	private Camera2D camera = (Camera2D) GraphicsManager.getInstance().getCamera();

	public Bomb()
	{
		BombManipulator.getInstance().addBomb(this);
		bombTexture = createBombTexture();
		// A colour value of 0.3 marks an unattached bomb; attachTo raises it to 1.0 and detachFrom
		// lowers it again.
		bombTexture.setColor(0.3f);
		crashTexture = createExplodeTexture();
		setPriority(Renderable.PRIORITY.HIGH);
	}

	public Info getInfo()
	{
		Info info = new Info();
		info.position = new Vector2(position);
		info.delayConfig = delayConfig;
		info.bombType = getType();
		return info;
	}

	protected Sprite2D createBombTexture()
	{
		Sprite2D texture = new Sprite2D(basicWidth, basicWidth);
		texture.setTexId(R.array.altas1_bomb);
		return texture;
	}

	protected SequentialSprite createExplodeTexture()
	{
		SequentialSprite texture = new SequentialSprite(basicWidth * 2.5f, basicWidth * 2.5f);
		texture.setTexId(R.array.altas1_explode);
		texture.setChangeTime(0.1f);
		texture.setLoop(false);
		texture.setStop(true);
		return texture;
	}

	/**
	 * Unregisters and detaches before the base disposal, so neither the manipulator nor the
	 * attacher keeps a reference to the disposed bomb.
	 */
	@Override
	protected void disposeInternal()
	{
		BombManipulator.getInstance().removeBomb(this);
		detachFrom();
		super.disposeInternal();
	}

	@Override
	public boolean hitTest(float x, float y)
	{
		return getHitDistance(x, y) < hitTestRadius * camera.getZoom();
	}

	public float getHitDistance(float x, float y)
	{
		return MathUtils.length(x - getX(), y - getY());
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		switch (status)
		{
		case Exploded:
			crashTexture.render(elapsedTime);
			break;

		default:
			bombTexture.render(elapsedTime);
			break;
		}
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
	}

	@Override
	public void update(float elapsedTime)
	{
		switch (status)
		{
		case Exploding:
			break;

		case Exploded:
			if (crashTexture.isStopped())
				delete();
			break;

		case Delay:
			// Counts the physics step time rather than this frame's elapsedTime.
			delayTime += PhysicsManager.instance.getElapsedTime();
			if (delayTime >= delayConfig)
				startExplode();

		// Delay has no break, so it falls through to here, and the bomb keeps following its
		// attacher while the fuse runs.
		case Waiting:
			if (isAttached())
				syncPosAngle();

			bombTexture.setPosition(getX(), getY(), getAngle());
			break;
		}
	}

	public Vector2 getDragPosition()
	{
		return dragPosition;
	}

	public void syncDrapPosition()
	{
		dragPosition.set(position);
	}

	public void setDragPosition(float x, float y)
	{
		dragPosition.set(x, y);
	}

	/**
	 * Only arms the bomb: the impulse is wrapped in an action that runs when the delay expires.
	 * The attacher is checked at that time, not now, so re-attaching before then changes the
	 * target. With no attacher the action does nothing.
	 */
	public void explode()
	{
		impulseExcutor = new Excute()
		{
			@Override
			public void excute()
			{
				if (attacher instanceof Brick)
					applyImpulseToBrick((Brick) attacher);
				else if (attacher instanceof Ragdoll)
					applyImpulseToRagdoll((Ragdoll) attacher);
			}
		};
		status = Status.Delay;
	}

	protected void applyImpulseToRagdoll(Ragdoll ragdoll)
	{
		ragdoll.breakOut(impulse.getLength() * 1.0f);
	}

	protected void applyImpulseToBrick(Brick attachedBrick)
	{
		// impulse is (-1, 0), so a bomb power of 5 gives a main impulse of (-5, 0), and the brick
		// is finally pushed with (5, 0).
		Vector2 mainImpulse = Vector2.multiply(impulse, GameManager.getInstance().getBombPower());

		// The brick breaks at the bomb's offset minus a half-thickness step. A second piece split
		// off at full thickness is then deleted, and the remaining brick is pushed opposite to the
		// main impulse.
		attachedBrick.breakOut(Vector2.substract(attachedOffset, getBreakOffset(attachedBrick, 0.5f)), mainImpulse);

		Brick brickSplit = splitBrick(attachedBrick, 1.0f, new Vector2(impulse));
		brickSplit.delete();
		attachedBrick.applyImpulse(-mainImpulse.X, -mainImpulse.Y);
	}

	protected Brick splitBrick(Brick originalBrick, float thickRate, Vector2 impulse)
	{
		Vector2 breakPoint = getBreakOffset(originalBrick, thickRate);
		// For bricks designed at 135 degrees, the local centre's Y is added instead of subtracted,
		// matching the mirrored rotation in getBreakOffset.
		if (originalBrick.getDesignAngle() == 135.0f)
			breakPoint.substract(originalBrick.getLocalCenter().X, -originalBrick.getLocalCenter().Y);
		else
			breakPoint.substract(originalBrick.getLocalCenter());
		return originalBrick.breakOut(breakPoint, new Vector2(impulse));

	}

	public boolean isAttached()
	{
		return attacher != null;
	}

	public BombAttachable getAttacher()
	{
		return attacher;
	}

	public void moveAttachedOffset(float offsetX, float offsetY)
	{
		attachedOffset.add(offsetX, offsetY);
	}

	/**
	 * Unlike attachTo, this only swaps the link; offsets, colour and attach events stay as they
	 * were. The argument must be non-null because attach is called on it.
	 */
	public void setAttacher(BombAttachable attacher)
	{
		if (this.attacher != null)
			this.attacher.detach(this);
		this.attacher = attacher;
		attacher.attach(this);
	}

	public void attachTo(BombAttachable newAttacher, Vector2 offset)
	{
		if (newAttacher != attacher)
		{
			detachFrom();

			attacher = newAttacher;
			newAttacher.attach(this);

			bombTexture.setColor(1.0f);

			if (newAttacher instanceof Ragdoll)
				EventManager.getInstance().postEvent(EventType.AttachRagdoll);
			else
				EventManager.getInstance().postEvent(EventType.AttachStick);
		}

		// offset is a world point; subtracting the attacher's position and rotating by minus its
		// angle stores it in the attacher's frame. With the attacher at (10, 0) and angle 0, a
		// point at (12, 3) gives (2, 3). This also runs for the current attacher, so calling again
		// just moves the bomb.
		attachedOffset.set(offset.X - newAttacher.getX(), offset.Y - newAttacher.getY());
		attachedOffset.RotateVector(-newAttacher.getAngle());
		attachedAngleOffset = newAttacher.getBombAngle() - newAttacher.getAngle();

		syncPosAngle();
	}

	public void detachFrom()
	{
		if (attacher != null)
		{
			attacher.detach(this);
			attacher = null;

			// Resets the angle and offsets so a later attach starts from zero.
			setAngle(0);
			attachedOffset.setZero();
			attachedAngleOffset = 0.0f;

			bombTexture.setColor(0.3f);
		}
	}

	public void setDelayConfig(float delayConfig)
	{
		this.delayConfig = delayConfig;
	}

	public float getDelayConfig()
	{
		return this.delayConfig;
	}

	public boolean isExploding()
	{
		return status.equals(Status.Exploding);
	}

	public boolean isExploded()
	{
		return status.equals(Status.Exploded);
	}

	protected Vector2 getBreakOffset(Brick attachedBrick, float thickRate)
	{
		// A step of thick times thickRate along X, turned to follow the brick's design angle; any
		// angle other than 45, 90 or 135 leaves it along X. A thickness of 20 at rate 0.5 gives a
		// step of length 10.
		float smallBrickLength = attachedBrick.getThick() * thickRate;
		Vector2 offset = new Vector2(smallBrickLength, 0.0f);
		if (attachedBrick.getDesignAngle() == 45.0f)
			offset.RotateVector(0.25f * (float) Math.PI);
		else if (attachedBrick.getDesignAngle() == 135.0f)
			offset.RotateVector(-0.25f * (float) Math.PI);
		else if (attachedBrick.getDesignAngle() == 90.0f)
			offset.RotateVector(0.5f * (float) Math.PI);
		return offset;
	}

	private void startExplode()
	{
		// Exploding is set only for the duration of the impulse call, so isExploding is true while
		// bricks or ragdolls react to it.
		status = Status.Exploding;
		if (impulseExcutor != null)
			impulseExcutor.excute();

		status = Status.Exploded;

		// The crash animation is placed at the last synced position and unpaused; update deletes
		// the bomb once it stops.
		crashTexture.setPosition(position.X, position.Y, angle);
		crashTexture.setStop(false);
		EventManager.getInstance().postEvent(EventType.Bomb);
	}

	private void syncPosAngle()
	{
		if (isAttached())
		{
			// Inverse of attachTo: rotates the local offset by the attacher's angle, then adds the
			// attacher's position.
			position.set(attachedOffset);
			position.RotateVector(attacher.getAngle());
			position.add(attacher.getX(), attacher.getY());
			angle = attachedAngleOffset + attacher.getAngle();
		}
	}
}
