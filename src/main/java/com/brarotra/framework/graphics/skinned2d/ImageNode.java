/*
 * Places one sprite rigidly on a joint of the 2D skeleton. An offset length and angle, set in the
 * joint's frame, put the node past the joint's end. update turns the joint's pose into a sprite
 * position and angle. updateJoint does the reverse, moving the joint so that its end matches a
 * given node pose. Inactive nodes skip update, render, setPosition and updateJoint, and
 * getSpritePosition leaves its result unchanged for them.
 */
package com.brarotra.framework.graphics.skinned2d;

import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.math.Vector3;
import com.brarotra.ndk.graphics.Sprite2D;

public class ImageNode
{
    /**
     * The distance from the bound joint's end to the node; scale multiplies it.
     */
    private float bindingLength;
    private float bindingAngle;
    
    
    private float selfAngle;
    /**
     * The cosine and sine of bindingAngle are cached once in setLengthAngle, so update needs no
     * trigonometry.
     */
    private float rotateCos;
    private float rotateSin;
    public float angleAbsolute;

    public String name;
    public Vector2 positionAbsolute = new Vector2();
    public boolean isActive = true;
    
    private Sprite2D sprite;
    private int resId;
    
    public Joint bindingJoint;
    
    public void setLengthAngle(float length, float angle, float selfAngle)
    {
        bindingLength = length;
        bindingAngle = angle;
        this.selfAngle = selfAngle;
        rotateCos = (float)Math.cos(angle);
        rotateSin = (float)Math.sin(angle);
    }
    
    public void initiateSprite(int resId)
    {
        this.resId = resId;
        sprite = new Sprite2D();
        sprite.setTexId(resId);
    }
    
    public int getResId()
    {
        return resId;
    }

    public Sprite2D getSprite()
    {
        return sprite;
    }
    
    public void getSpritePosition(Vector3 result)
    {
        if (isActive)
        {
            // Writes the sprite's angle into Z, so one Vector3 carries a whole pose.
            result.X = sprite.getX();
            result.Y = sprite.getY();
            result.Z = sprite.getAngle();
        }
    }

    /**
     * Copies only the stored pose; the sprite is not moved until update or the other setPosition
     * runs.
     */
    public void setPosition(ImageNode setNode)
    {
        positionAbsolute.X = setNode.positionAbsolute.X;
        positionAbsolute.Y = setNode.positionAbsolute.Y;
        angleAbsolute = setNode.angleAbsolute;
    }
    
    public void scale(float scale)
    {
        bindingLength *= scale;
        sprite.setSizeByPixelScale(scale);
    }
    
    public void render(float elapsedTime)
    {
        if (isActive)
            sprite.render(elapsedTime);
    }
    
    /*
     * 根据关节的位置来设置imageNode以确定skin的位置
     */
    public void update()
    {
        if (!isActive)
            return;
        
        // Rotates the offset by the joint's absolute angle using the angle-addition formulas, so
        // bindingJoint.update must run first.
        float jointDirectionX = bindingJoint.absoluteCos * rotateCos + bindingJoint.absoluteSin * -rotateSin;
        float jointDirectionY = bindingJoint.absoluteCos * rotateSin + bindingJoint.absoluteSin * rotateCos;
        positionAbsolute.X = bindingJoint.endAbsolute.X + bindingLength * jointDirectionX;
        positionAbsolute.Y = bindingJoint.endAbsolute.Y + bindingLength * jointDirectionY;
        // selfAngle turns the sprite without moving it, because it is left out of the offset
        // direction above.
        angleAbsolute = bindingJoint.angleAbsolute + bindingAngle + selfAngle;
        sprite.setPosition(positionAbsolute.X, positionAbsolute.Y, angleAbsolute);
    }
    
    /*
     * 设置imageNode的位置
     */
    public void setPosition(float x, float y, float angle)
    {
        if (!isActive)
            return;
        
        positionAbsolute.X = x;
        positionAbsolute.Y = y;
        angleAbsolute = angle;
        sprite.setPosition(x, y, angle);
    }
    
    /*
     * 根据imageNode的位置反推关节位置
     */
    public void updateJoint(float x, float y, float angle)
    {
        if (!isActive)
            return;
        
        // Inverts update: subtracting selfAngle gives the offset direction and then also removing
        // bindingAngle gives the joint orientation. For example, with a length of 10, zero angles
        // and a node at (10,0), the joint end becomes (0,0).
        bindingJoint.revertSetEndAbsolute(x - bindingLength * (float)Math.cos(angle - selfAngle),
                y - bindingLength * (float)Math.sin(angle - selfAngle),
                angle - selfAngle - bindingAngle);
    }
}
