/*
 * Sets up the game's sound effects as a single shared manager. When it is initiated, twelve raw
 * sound resources are loaded into the inherited sound pool. Each resulting Sound is then
 * registered with the base class as the handler for one event type.
 */
package com.brarotra.explode.sound;

import android.content.Context;

import com.brarotra.blowup.R;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.sounds.SoundManagerBase;

public class SoundManager extends SoundManagerBase
{
	/**
	 * Created when the class loads; the private constructor leaves getInstance as the only way to
	 * reach it.
	 */
	private final static SoundManager instance = new SoundManager();
	
	private Sound button = new Sound();
	private Sound bomb = new Sound();
	private Sound attachRagdoll = new Sound();
	private Sound attachStick = new Sound();
	private Sound captureBomb = new Sound();
	private Sound bombLarge = new Sound();
	private Sound pressSwitch = new Sound();
	private Sound tick = new Sound();
	private Sound win = new Sound();
	private Sound lost = new Sound();
	private Sound touchStar = new Sound();
	private Sound ragdollDie = new Sound();

	public static SoundManager getInstance()
	{
		return instance;
	}
	
	private SoundManager()
	{
		
	}
	
	@Override
	protected void initiateInternal(Context context) 
	{
		// Loading comes first, so every Sound is already initiated by the time it is registered.
		loadSoundFromContext(context);
		registSounds();
	}
	
	/**
	 * Binds each of the twelve Sound fields to exactly one event type; some pairs differ in name,
	 * such as Catched to touchStar and LevelFinished to win.
	 */
	private void registSounds()
	{
		addSoundEventHandler(EventType.Button, button);
		addSoundEventHandler(EventType.Bomb, bomb);
		addSoundEventHandler(EventType.BombLarge, bombLarge);
		addSoundEventHandler(EventType.AttachRagdoll, attachRagdoll);
		addSoundEventHandler(EventType.RagdollDied, ragdollDie);
		addSoundEventHandler(EventType.AttachStick, attachStick);
		addSoundEventHandler(EventType.Captured, captureBomb);
		addSoundEventHandler(EventType.PressSwitch, pressSwitch);
		addSoundEventHandler(EventType.Tick, tick);
		addSoundEventHandler(EventType.LevelFinished, win);
		addSoundEventHandler(EventType.LevelFailed, lost);
		addSoundEventHandler(EventType.Catched, touchStar);
	}
	
	@Override
	protected void internalHandleEvent(AbstractEvent e)
	{

	}
	
	/**
	 * SoundPool.load takes a priority as its last argument, here 1 for all, and returns the pool's
	 * sound id, which initiate receives together with a per-sound second value.
	 */
	private void loadSoundFromContext(Context context)
	{
		button.initiate(soundPool.load(context, R.raw.button, 1), 0);
		bomb.initiate(soundPool.load(context, R.raw.bomb, 1), 0);
		attachRagdoll.initiate(soundPool.load(context, R.raw.attach_ragdoll, 1), 0);
		attachStick.initiate(soundPool.load(context, R.raw.attach_stick, 1), 500);
		captureBomb.initiate(soundPool.load(context, R.raw.capture_bomb, 1), 0);
		bombLarge.initiate(soundPool.load(context, R.raw.large_bomb, 1), 0);
		pressSwitch.initiate(soundPool.load(context, R.raw.press_switch, 1), 0);
		tick.initiate(soundPool.load(context, R.raw.tick, 1), 200);
		win.initiate(soundPool.load(context, R.raw.win, 1), 1000);
		lost.initiate(soundPool.load(context, R.raw.lost, 1), 1000);
		touchStar.initiate(soundPool.load(context, R.raw.touchstar, 1), 1000);
		ragdollDie.initiate(soundPool.load(context, R.raw.panda_die, 1), 1000);
	}
}
