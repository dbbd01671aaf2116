/*
 * Checks that each game event posted to the EventManager makes the SoundManager play its sound, as
 * seen through Robolectric's shadow of the SoundPool, and that nothing plays while sound is muted.
 * The table pairs each event type with the resource it is expected to play. The events are posted,
 * two frames run, and then the shadow's record of played sounds is read.
 */
package com.brarotra.framework.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.blowup.R;
import com.brarotra.explode.Player;
import com.brarotra.explode.sound.SoundManager;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameSoundsTest
{
    @Test
    public void eachGameEventPlaysItsSoundOnceInItsWindowAndNoneWhenMuted()
    {
        GameHost host = Player.play();
        ShadowSoundPool sounds = shadowOf(SoundManager.getInstance().soundPool);
        Map<EventType, Integer> table = Map.ofEntries(Map.entry(EventType.Button, R.raw.button),
                Map.entry(EventType.Bomb, R.raw.bomb), Map.entry(EventType.AttachRagdoll, R.raw.attach_ragdoll),
                Map.entry(EventType.AttachStick, R.raw.attach_stick), Map.entry(EventType.Captured, R.raw.capture_bomb),
                Map.entry(EventType.BombLarge, R.raw.large_bomb), Map.entry(EventType.PressSwitch, R.raw.press_switch),
                Map.entry(EventType.Tick, R.raw.tick), Map.entry(EventType.LevelFinished, R.raw.win),
                Map.entry(EventType.LevelFailed, R.raw.lost), Map.entry(EventType.Catched, R.raw.touchstar),
                Map.entry(EventType.RagdollDied, R.raw.panda_die));
        // Clears whatever played while the game was starting, so only the events below are
        // counted.
        sounds.clearPlayed();
        for (EventType type : table.keySet())
            EventManager.getInstance().postEvent(type);
        // Within its half-second window a bomb sticking again plays no second click.
        EventManager.getInstance().postEvent(EventType.AttachStick);
        // Two frames give the posted events time to be delivered and played.
        host.frames(2);
        for (int sound : table.values())
            assertTrue(sounds.wasResourcePlayed(sound));
        // AttachStick was posted twice but is expected to have played once.
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.attach_stick).size());

        SoundManager.getInstance().setMute(true);
        // These frames run after muting and before the record is cleared, so anything still
        // pending is cleared before the check.
        host.frames(2);
        sounds.clearPlayed();
        EventManager.getInstance().postEvent(EventType.Bomb);
        host.frames(2);
        assertFalse(sounds.wasResourcePlayed(R.raw.bomb));
    }
}
