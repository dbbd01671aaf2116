/*
 * Checks three effects. A FlatTransition finishes between 0.3 and 0.7 s of frames and calls its
 * callback once. An Animator with folding steps its frames up and back down, and stops on its last
 * frame once looping is off. A FireworksEffect is still running half a second after its burst and
 * has finished after four more seconds.
 */
package com.brarotra.framework.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.blowup.R;
import com.brarotra.explode.Player;
import com.brarotra.framework.entities.transitions.FlatTransition;
import com.brarotra.framework.graphics.particles.FireworksEffect;
import com.brarotra.host.GameHost;
import com.brarotra.ndk.graphics.OESSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's effects: a transition, a frame animator and a fireworks burst.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest
{
    @Test
    public void aTransitionWipesOverInItsTimeAndCallsBackOnce()
    {
        GameHost host = Player.play();
        int[] calls = new int[1];
        // Built without being added anywhere, the transition still advances with the host's
        // frames.
        FlatTransition wipe = new FlatTransition(R.drawable.background, 2, false);
        wipe.setCallback(() -> calls[0]++);
        host.run(0.3f);
        assertFalse(wipe.isFinished());
        host.run(0.4f);
        assertTrue(wipe.isFinished());
        // Half a second more after finishing brings no second callback.
        host.run(0.5f);
        assertEquals(1, calls[0]);
    }

    @Test
    public void aFoldingAnimatorRunsUpAndBackDownAndAOneShotOneStops()
    {
        Animator animator = new Animator();
        animator.setMaxFrame(3);
        animator.setLoop(true);
        animator.setFold(true);
        List<Integer> frames = new ArrayList<Integer>();
        for (int i = 0; i < 6; i++)
        {
            // With 3 frames (0 to 2) and fold on, each 0.11 s step moves one frame: up to 2, held
            // once, back down to 0, held once.
            animator.update(0.11f);
            frames.add(animator.getCurrentFrame());
        }
        assertEquals(List.of(1, 2, 2, 1, 0, 0), frames);

        animator.setLoop(false);
        // With looping off, four more steps from frame 0 reach frame 2 and stop there.
        for (int i = 0; i < 4; i++)
            animator.update(0.11f);
        assertTrue(animator.isStoped());
        assertEquals(2, animator.getCurrentFrame());
    }

    @Test
    public void aBurstOfFireworksFadesOut()
    {
        Player.play();
        FireworksEffect fireworks = new FireworksEffect(new OESSprite(), 12);
        fireworks.prepareExplode(400, 200, 100, 10);
        fireworks.update(0.5f);
        assertFalse(fireworks.isFinished());
        for (int i = 0; i < 40; i++)
            fireworks.update(0.1f);
        assertTrue(fireworks.isFinished());
    }
}
