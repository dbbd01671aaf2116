package com.brarotra.framework.graphics.skinned2d;

import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.math.Vector3;

/**
 * A 2D skeleton with skins: a tree of joints, parents before children with the root first, and the
 * image nodes bound to them. The root's start point and start angle are the model's origin and
 * orientation.
 */
public class SkinnedModel2D
{
    Joint[] joints;
    private final ImageNode[] nodes;

    public SkinnedModel2D(Joint[] joints, ImageNode[] nodes)
    {
        this.joints = joints;
        this.nodes = nodes;
    }

    public JointFrame createJointFrame()
    {
        return new JointFrame(joints.length);
    }

    /**
     * Position (X, Y) and angle (Z) of each image node's sprite, in node order.
     */
    public Vector3[] recordNodesPosition()
    {
        // New vectors on each call, so a saved record is not changed when the model moves later.
        Vector3[] positions = new Vector3[nodes.length];
        for (int i = 0; i < nodes.length; ++i)
        {
            positions[i] = new Vector3();
            nodes[i].getSpritePosition(positions[i]);
        }
        return positions;
    }

    /**
     * Places the root; with update the joints and skins follow at once.
     */
    public void setOri(float x, float y, float angle, boolean update)
    {
        // Only the root is placed. Other joints and skins move in updateImageNodes, so without
        // update they stay where they were.
        joints[0].startAbsolute.set(x, y);
        joints[0].setStartAngle(angle);
        if (update)
            updateImageNodes();
    }

    public Vector2 getOri()
    {
        // The root's own vector, not a copy. Changing it moves the origin without touching the
        // start angle.
        return joints[0].startAbsolute;
    }

    public float getOriAngle()
    {
        return joints[0].startAngle;
    }

    /**
     * Moves and turns the whole model, keeping its pose, so that the node lands at (x, y) with the
     * given angle; with update the joints and skins follow at once.
     */
    public void setPosition(ImageNode node, float x, float y, float angle, boolean update)
    {
        // Clears marks left by an earlier placement before this node places its joint.
        clearNodeFlags();
        node.updateJoint(x, y, angle);

        // From the node's joint up to the root, each start point is the parent's end point.
        for (Joint joint = node.bindingJoint; joint != null; joint = joint.parent)
        {
            // Start is the end minus the length along the absolute angle: length 10 at angle 0
            // ending at (30, 5) starts at (20, 5).
            joint.startAbsolute.set(joint.endAbsolute.X - joint.length * (float) Math.cos(joint.angleAbsolute),
                    joint.endAbsolute.Y - joint.length * (float) Math.sin(joint.angleAbsolute));
            if (joint.parent == null)
            {
                // At the root, the relative angle is kept, and the start angle becomes the
                // absolute angle minus it.
                joint.setStartAngle(joint.angleAbsolute - joint.angle);
            }
            else
            {
                joint.parent.endAbsolute.set(joint.startAbsolute);
                // The parent's absolute angle is the child's minus the child's relative angle, so
                // every relative angle, and with them the pose, is unchanged.
                joint.parent.angleAbsolute = joint.angleAbsolute - joint.angle;
            }
        }

        if (update)
            updateImageNodes();
    }

    /**
     * Stores the joint angles into the frame. With positions (one per image node, as
     * recordNodesPosition gives), the joints are first worked out back from those node positions.
     */
    public void castFadeFrame(JointFrame target, Vector3[] positions)
    {
        // Without positions, the frame takes the joints' current angles as they stand.
        if (positions != null)
        {
            clearNodeFlags();
            for (int i = 0; i < nodes.length; ++i)
                nodes[i].updateJoint(positions[i].X, positions[i].Y, positions[i].Z);

            // Joints no node placed are recovered from their children first; then each angle is
            // taken relative to its parent's, parents first.
            for (int i = joints.length - 1; i >= 0; --i)
                joints[i].revertLengthAngle();
            for (int i = 0; i < joints.length; ++i)
                joints[i].revertLengthAngle();
            joints[0].setStartAngle(joints[0].startAngle);
        }

        // One angle per joint in joint order, the order in which JointFrame reads them.
        for (int i = 0; i < joints.length; ++i)
            target.angles[i] = joints[i].angle;
    }

    /**
     * Joints from the root down, then the skins on them.
     */
    public void updateImageNodes()
    {
        // Root first, as joints are stored parents before children, so each joint is updated after
        // its parent.
        for (Joint joint : joints)
            joint.update();
        for (ImageNode node : nodes)
            node.update();
    }

    private void clearNodeFlags()
    {
        for (Joint joint : joints)
            joint.flagUpdatedByNode = false;
    }
}
