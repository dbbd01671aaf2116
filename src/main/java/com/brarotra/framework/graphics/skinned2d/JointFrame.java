package com.brarotra.framework.graphics.skinned2d;

import com.brarotra.framework.math.MathUtils;

/**
 * A key pose of a skinned model: the angle of each joint relative to its parent, in the order of
 * the model's joints, at a time in the animation. Joints fixed in the animation keep their angle.
 */
public class JointFrame
{
    /** Seconds from the start of the animation; frames of an animation are in ascending time. */
    public float time;

    /**
     * Indexed like the model's joints. play and playFrame read one entry per joint they are given.
     */
    final float[] angles;

    JointFrame(int jointCount)
    {
        angles = new float[jointCount];
    }

    public void play(Joint[] joints)
    {
        for (int i = 0; i < joints.length; ++i)
        {
            // Fixed joints keep the angle they have, and their stored angle is passed over.
            if (!joints[i].fixedInAnimation)
                joints[i].setAngle(angles[i]);
        }
    }

    /**
     * Sets the joints between two frames: weight 0 gives from, 1 gives to; each angle turns the
     * short way round.
     */
    public static void playFrame(JointFrame from, JointFrame to, float weight, Joint[] joints)
    {
        for (int i = 0; i < joints.length; ++i)
        {
            if (!joints[i].fixedInAnimation)
                joints[i].setAngle(from.angles[i] + MathUtils.constrainPi(to.angles[i] - from.angles[i]) * weight);
        }
    }
}
