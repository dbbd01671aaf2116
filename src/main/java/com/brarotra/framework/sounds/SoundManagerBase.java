/*
 * Base for event-driven sound managers: it owns a SoundPool for short effects and a list of
 * looping MediaPlayer background tracks. load creates the pool once, lets the subclass load its
 * sounds through initiateInternal, and then applies the saved mute setting. HandleEvent turns
 * SoundOn and SoundOff into mute changes and sends every other event to the handlers registered
 * for its type, then to the subclass. The inner sound classes read the outer pool and mute flag,
 * so they must be created after load.
 */
package com.brarotra.framework.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.ui.UIUtility;

import java.io.IOException;
import java.util.ArrayList;

public abstract class SoundManagerBase implements EventListener
{
    public final static String SOUND_CONFIG = "SoundConfig";
    /**
     * Read only when load builds the pool, so a subclass has to change it before calling load.
     */
    protected int MAX_STREAMS = 8;

    protected SoundPool soundPool;
    protected EventListenerUtil eventListenerUtil = new EventListenerUtil();
    private ArrayList<SoundEventHandler> soundEventHandlers = new ArrayList<SoundEventHandler>();
    private ArrayList<BackgroundSound> backgroundSounds = new ArrayList<BackgroundSound>();
    private boolean isMute;

    public void load(Context context)
    {
        // A second call to load does nothing.
        if (soundPool != null)
            return;

        eventListenerUtil.addEventType(EventType.SoundOn);
        eventListenerUtil.addEventType(EventType.SoundOff);
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        initiateInternal(context);
        // Runs after initiateInternal, so background sounds created there are muted as well; when
        // no setting is stored, sound stays on.
        setMute(ConfigurationManager.getInstance().getBoolean(SOUND_CONFIG, false));
    }

    protected abstract void initiateInternal(Context context);

    public void HandleEvent(AbstractEvent e)
    {
        // Events that arrive before load are ignored.
        if (soundPool == null)
            return;

        switch (e.getType())
        {
        case SoundOn:
            setMute(false);
            break;
        case SoundOff:
            setMute(true);
            break;
        default:
            dispatchSoundEffect(e);
            internalHandleEvent(e);
            break;
        }
    }

    protected abstract void internalHandleEvent(AbstractEvent e);

    public void filpMute()
    {
        setMute(!isMute);
    }

    public void setMute(boolean isMute)
    {
        if (isMute)
        {
            // While muted, only a direct SoundOn registration stays in place, so the unmute event
            // can still arrive.
            eventListenerUtil.removeListener(this);
            EventManager.getInstance().addListener(EventType.SoundOn, this);
        }
        else
            eventListenerUtil.addListener(this);

        this.isMute = isMute;
        // Saves the flag that load reads back on the next start.
        ConfigurationManager.getInstance().pubBoolean(SOUND_CONFIG, isMute);
        setMuteForBackgroundSounds(isMute);
    }

    /**
     * Pauses or resumes background tracks when the activity stops or runs, without changing the
     * mute flag or the saved setting; nothing changes while muted.
     */
    public void setActivityState(boolean isRunning)
    {
        if (isRunning)
        {
            if (!isMute)
                setMuteForBackgroundSounds(false);
        }
        else
        {
            if (!isMute)
                setMuteForBackgroundSounds(true);
        }
    }

    private void setMuteForBackgroundSounds(boolean isMute)
    {
        for (int i = 0; i < backgroundSounds.size(); i++)
        {
            backgroundSounds.get(i).setMute(isMute);
        }
    }

    public boolean isMute()
    {
        return isMute;
    }

    public void stopSound()
    {
        for (int i = 0; i < soundEventHandlers.size(); i++)
        {
            soundEventHandlers.get(i).stopSounds();
        }
    }

    public void addSoundEventHandler(EventType type, Sound sound)
    {
        addSoundEventHandler(new DefaultSoundEventHandler(type, sound));
    }

    public void addSoundEventHandler(SoundEventHandler soundEventHandler)
    {
        soundEventHandlers.add(soundEventHandler);
        // Adds the handler's event type to the listened types, so matching events reach
        // dispatchSoundEffect.
        eventListenerUtil.addEventType(soundEventHandler.getEventType());
    }

    public void addBackgroundSound(BackgroundSound backgroundSound)
    {
        if (!backgroundSounds.contains(backgroundSound))
            backgroundSounds.add(backgroundSound);
    }

    public void removeBackgroundSound(BackgroundSound backgroundSound)
    {
        backgroundSounds.remove(backgroundSound);
    }

    private void dispatchSoundEffect(AbstractEvent e)
    {
        for (int i = 0; i < soundEventHandlers.size(); i++)
        {
            SoundEventHandler handler = soundEventHandlers.get(i);
            // Every handler whose type matches runs, in the order the handlers were added.
            if (handler.getEventType().equals(e.getType()))
                handler.HandleEvent(e);
        }
    }

    /**
     * Short effect played through the shared pool; play is ignored until stopDurartion
     * milliseconds have passed since the last play, for example until after 1200 when the last
     * play was at 1000 with a duration of 200.
     */
    public class Sound
    {
        public int soundId;
        public int streamId;
        public int priority;
        public long lastPlayedTime;
        public long stopDurartion;
        public float volume = 0.5f;

        public Sound()
        {

        }

        public Sound(int resId, long stopDurartion, int priority)
        {
            // This local soundId hides the field, and initiate then copies it into the field.
            int soundId = soundPool.load(UIUtility.getMainAcitvity(), resId, 1);
            initiate(soundId, stopDurartion, priority);
        }

        public void initiate(int soundId, long stopDurartion)
        {
            initiate(soundId, stopDurartion, 0);
        }

        public void initiate(int soundId, long stopDurartion, int priority)
        {
            this.soundId = soundId;
            this.stopDurartion = stopDurartion;
            this.priority = priority;
        }

        public void play()
        {
            if (isMute)
                return;

            long current = System.currentTimeMillis();
            if (current > lastPlayedTime + stopDurartion)
            {
                // Same volume on both channels, no looping (0) and normal rate (1); only the
                // newest stream id is kept, so stop ends only that stream.
                streamId = soundPool.play(soundId, volume, volume, priority, 0, 1);
                lastPlayedTime = current;
            }
        }

        public void stop()
        {
            // SoundPool returns 0 when play fails, so this check skips streams that never started.
            if (streamId > 0)
                soundPool.stop(streamId);
        }
    }

    /**
     * Loads several resources and plays one of them at random each time, using the same throttling
     * as Sound.
     */
    public class RandomSounds extends Sound
    {
        private int[] soundIds;
        private int previousRandom = -1;

        public RandomSounds(int[] resId, long stopDurartion, int priority)
        {
            this.stopDurartion = stopDurartion;
            this.priority = priority;
            soundIds = new int[resId.length];
            for (int i = 0; i < resId.length; i++)
                soundIds[i] = soundPool.load(UIUtility.getMainAcitvity(), resId[i], 1);
        }

        public void play()
        {
            if (isMute)
                return;

            long current = System.currentTimeMillis();
            if (current > lastPlayedTime + stopDurartion)
            {
                // avoid playing the same sound twice in a row when there is a choice
                int random = MathUtils.randomInt(soundIds.length);
                // With a single id the loop is skipped and that id is chosen every time.
                while (soundIds.length > 1 && random == previousRandom)
                    random = MathUtils.randomInt(soundIds.length);

                soundId = soundIds[random];
                streamId = soundPool.play(soundId, volume, volume, priority, 0, 1);

                lastPlayedTime = current;
                previousRandom = random;
            }
        }
    }

    /**
     * We may have multiple background sounds.
     */
    public class BackgroundSound
    {
        /**
         * Registers itself on construction so that mute and activity changes reach it; isPlaying
         * records that the track should play even while muted, so unmuting starts it.
         */
        private MediaPlayer mediaPlayer;
        private boolean isPlaying;

        public BackgroundSound(int resId)
        {
            mediaPlayer = MediaPlayer.create(UIUtility.getMainAcitvity(), resId);
            mediaPlayer.setLooping(true);
            addBackgroundSound(this);
        }

        public void dispose()
        {
            // Unregisters first so that later mute changes no longer reach a released player.
            removeBackgroundSound(this);
            if (mediaPlayer != null)
            {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        public void play()
        {
            if (!isMute)
                prepareAndPlay();
            // Set even when muted, so a later unmute or resume starts playback.
            isPlaying = true;
        }

        public void stop()
        {
            isPlaying = false;
            mediaPlayer.stop();
        }

        public void setMute(boolean isMute)
        {
            if (isMute)
            {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                return;
            }

            // Resumes only tracks that should be playing and are not already playing.
            if (isPlaying && !mediaPlayer.isPlaying())
                prepareAndPlay();
        }

        private void prepareAndPlay()
        {
            // A stopped MediaPlayer must be prepared before start; a prepare exception is caught
            // and start is still called.
            mediaPlayer.stop();
            try
            {
                mediaPlayer.prepare();
            } catch (IllegalStateException e)
            {
            } catch (IOException e)
            {
            }
            mediaPlayer.start();
        }
    }
}
