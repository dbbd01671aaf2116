package com.brarotra.framework.graphics.skinned2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * A skinned model's animation played between key frames.
 */
public class AnimationPlayerTest
{
    @Test
    public void thePlayerBlendsTwoFramesTheShortWayRound()
    {
        Joint body = new Joint();
        Joint arm = new Joint();
        arm.parent = body;
        body.children = new Joint[] { arm };
        SkinnedModel2D model = new SkinnedModel2D(new Joint[] { body, arm }, new ImageNode[0]);

        // The arm swings from 3 to -3 radians, across the half turn.
        JointFrame start = model.createJointFrame();
        arm.setAngle(3);
        model.castFadeFrame(start, null);
        JointFrame end = model.createJointFrame();
        end.time = 1;
        arm.setAngle(-3);
        model.castFadeFrame(end, null);

        AnimationPlayer player = new AnimationPlayer(new Animation(model, 1, new JointFrame[] { start, end }));
        player.play();
        // play() poses the first key frame at once, before any update.
        assertEquals(3, arm.angleAbsolute, 1e-6);

        // Each update poses the time reached so far, then moves on.
        player.update(0.5f);
        player.update(0.5f);
        // The second update poses t = 0.5. The short way from 3 to -3 is +(2π − 6) ≈ 0.283, not
        // −6, so halfway is 3 + 0.142 ≈ π.
        assertEquals(Math.PI, arm.angleAbsolute, 1e-5);
        // Past the end, update returns false and the pose stays where it was.
        assertFalse(player.update(0.5f));
        assertEquals(Math.PI, arm.angleAbsolute, 1e-5);

        // A fade of no time puts the model where it ends at once, on the first frame.
        player.fadePlay(10, 20, 1, 0);
        // The arguments are x 10, y 20, angle 1 and fade time 0.
        assertEquals(10, model.getOri().X, 1e-6);
        assertEquals(20, model.getOri().Y, 1e-6);
        assertEquals(1, model.getOriAngle(), 1e-6);
        // The arm's angle relative to the body is the first frame's 3.
        assertEquals(3, arm.angleAbsolute - body.angleAbsolute, 1e-5);
    }
}
