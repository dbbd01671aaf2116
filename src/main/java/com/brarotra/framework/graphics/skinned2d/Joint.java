/*
 * Models one bone of a 2D skeleton: a start point, a length, and an angle relative to its parent
 * (or to startAngle for the root). update walks down from the root, turning relative angles into
 * absolute end points. The revert methods run the other way: after image nodes pin some joint
 * ends, revertSetEndAbsolute spreads those ends to children, and revertLengthAngle works back to
 * lengths and relative angles. flagUpdatedByNode ties the two passes together.
 */
package com.brarotra.framework.graphics.skinned2d;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;

public class Joint
{
    public int id;
    public Joint parent;            // null if root
    public Joint[] children;
    
    public String name;
    public boolean fixedInAnimation;
    
    public Vector2 startAbsolute = new Vector2();
    public Vector2 endAbsolute = new Vector2();          
    public float angleAbsolute;
    public boolean isActive = true;
    
    // 用于计算三角形的辅助数据
    float length;           // 关节长度
    float angle;            // 角度的旋转，注意此角度是相对于父关节的！
    /**
     * Used only by the root, as the base rotation that its angle is added to.
     */
    float startAngle;
    float startSin, startCos; 
    float rotateSin, rotateCos;
    /**
     * The cosine and sine of the absolute angle, built from the parent's values instead of
     * recomputed, and read by children and bound image nodes.
     */
    float absoluteSin, absoluteCos;
    /**
     * Set when a node has pinned this joint's end. This marks the joint to have its length and
     * angle recomputed, and it stops any later revertSetEndAbsolute.
     */
    public boolean flagUpdatedByNode;
    
    public void setAngle(float angle)
    {
        if (!isActive)
            return;

        this.angle = angle;
        this.rotateCos = (float) Math.cos(angle);
        this.rotateSin = (float) Math.sin(angle);       
    }
    
    public void setStartAngle(float startAngle)
    {
        if (!isActive)
            return;
        
        this.startAngle = startAngle;
        this.startCos = (float) Math.cos(startAngle);
        this.startSin = (float) Math.sin(startAngle);
    }
    
    /*
     * 利用joint三角形顶点来更新joint的起点-终点坐标(从根节点开始下更新)
     */
    public void update()
    {
        // Parents must be updated before children, since this reads the parent's end point and
        // absolute cosine and sine.
        if (!isActive)
            return;
        
        if (parent != null)
        {
            angleAbsolute = angle + parent.angleAbsolute;
            
            startAbsolute.set(parent.endAbsolute);
            // cos(a+b) = cos a cos b - sin a sin b, and sin(a+b) = cos a sin b + sin a cos b.
            absoluteCos = parent.absoluteCos * rotateCos + parent.absoluteSin * -rotateSin;
            absoluteSin = parent.absoluteCos * rotateSin + parent.absoluteSin * rotateCos; 
        }
        else
        {
            // The root's startAbsolute is not set here, so it stays wherever it was last put.
            angleAbsolute = angle + startAngle;
            absoluteCos = startCos * rotateCos + startSin * -rotateSin;
            absoluteSin = startCos * rotateSin + startSin * rotateCos;
        }
        // For example, a length of 10 at an absolute angle of 90 degrees puts the end at start
        // plus (0,10).
        endAbsolute.X = startAbsolute.X + length * absoluteCos;
        endAbsolute.Y = startAbsolute.Y + length * absoluteSin;
    }

    /*
     * 设置关节终点并向下更新子关节(从当前关节往下更新，而不是从根节点开始)
     */
    public void revertSetEndAbsolute(float x, float y, float orientation)
    {
        if (!isActive || flagUpdatedByNode)
            return;
        
        flagUpdatedByNode = true;
        endAbsolute.X = x;
        endAbsolute.Y = y;
        angleAbsolute = orientation;
        
        if (children != null)
        {
            for (Joint child : children)
            {
                child.startAbsolute.X = x;
                child.startAbsolute.Y = y;
                // Children that are not fixed get only their start moved; their ends stay where
                // they were.
                if (child.fixedInAnimation)
                {
                    float angleAbsolute = orientation + child.angle;
                    child.revertSetEndAbsolute(child.startAbsolute.X + child.length * (float)Math.cos(angleAbsolute),
                            child.startAbsolute.Y + child.length * (float)Math.sin(angleAbsolute), angleAbsolute);
                }
            }
        }
    }
    
    /*
     * 由skin node反推joint相关数据
     */
    public void revertLengthAngle()
    {
        if (!isActive)
            return;

        if (!flagUpdatedByNode)
        {
            if (children != null)
            {
                Joint joint = children[0];
                // Without a node of its own, the joint takes its pose from the first child only.
                // Removing that child's relative angle gives this joint's absolute angle.
                angleAbsolute = joint.angleAbsolute - joint.angle;
                // Steps back along the child to the child's start, which is this joint's end.
                float jointStartX = joint.endAbsolute.X - joint.length * (float)Math.cos(joint.angleAbsolute);
                float jointStartY = joint.endAbsolute.Y - joint.length * (float)Math.sin(joint.angleAbsolute);
                
                revertSetEndAbsolute(jointStartX, jointStartY, angleAbsolute);
                
                // Length and angle stay as they were here; only the start point is placed behind
                // the new end.
                startAbsolute.X = endAbsolute.X - length * (float)Math.cos(angleAbsolute);
                startAbsolute.Y = endAbsolute.Y - length * (float)Math.sin(angleAbsolute);
                
                // For the root, startAngle absorbs the whole change, so angle keeps its value.
                if (parent == null)
                    startAngle = angleAbsolute - angle;
            }
        }
        else if (!fixedInAnimation)
        {
            // Turns the absolute angle that the node set back into one relative to the parent, or
            // to startAngle for the root.
            if (parent != null)
                angle = MathUtils.constrainPi(angleAbsolute - parent.angleAbsolute);
            else
                angle = MathUtils.constrainPi(angleAbsolute - startAngle);
            
            float translateX = endAbsolute.X - startAbsolute.X;
            float translateY = endAbsolute.Y - startAbsolute.Y;
            // The length becomes the distance from start to end; for example, (0,0) to (3,4) gives
            // 5.
            length = (float)Math.sqrt(translateX * translateX + translateY * translateY);
        }
    }

    /*
     * 根据该关节点利用父枝干往上递归找到根节点
     */
    public Joint getRoot()
    {
        // Climbs through parents recursively, so the depth of the call grows with the depth of the
        // skeleton.
        return parent == null ? this : parent.getRoot();
    }
}
