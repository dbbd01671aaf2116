/*
 * An entity that is also drawable, with a center position, a size and an angle, while priority and
 * visibility go to a helper. Every position setter funnels into setPosition(float, float) and
 * every angle setter into setAngle, so overriding those two catches each change. Edges and hit
 * tests treat the position as the center of a width-by-height box.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;

public abstract class RenderableEntity extends AbstractEntity implements Renderable
{ 
    protected float angle;
    protected Vector2 position = new Vector2();
    protected float width;
    protected float height;
    
    private RenderableUtil rendrableUtil = new RenderableUtil();
        
    @Override
    protected void disposeInternal()
    {
        setVisible(false);
        super.disposeInternal();
    }

    @Override
    public Renderable.PRIORITY getPriority()
    {
        return rendrableUtil.getPriority();
    }
    
    public void setPriority(Renderable.PRIORITY priority)
    {
        rendrableUtil.setPriority(priority);
    }
    
    public float getX()
    {
        return position.X;
    }
    
    public void setX(float x)
    {
        setPosition(x, position.Y);
    }
    
    public float getY()
    {
        return position.Y;
    }
    
    public void setY(float y)
    {
        setPosition(position.X, y);
    }
    
    public float getAngle()
    {
        return angle;
    }
    
    /**
     * Each edge is half the size away from the center: x 10 with width 4 gives left 8 and right
     * 12.
     */
    public float getLeft()
    {
        return position.X - 0.5f * width;
    }
    
    public float getRight()
    {
        return position.X + 0.5f * width;
    }
    
    /**
     * Top is the smaller y, so y grows downward here: y 10 with height 6 gives top 7 and bottom
     * 13.
     */
    public float getTop()
    {
        return position.Y - 0.5f * height;
    }
    
    public float getBottom()
    {
        return position.Y + 0.5f * height;
    }
    
    public void setAngle(float angle)
    {
        // Every new angle passes through constrainPi, so rotate feeds each sum back through it as
        // well.
        this.angle = MathUtils.constrainPi(angle);        
    }
    
    public void rotate(float angleDelta)
    {
        setAngle(angle + angleDelta);
    }
    
    public void move(float xDelta, float yDelta)
    {
        setPosition(getX() + xDelta, getY() + yDelta);
    }
    
    public void setPosition(float x, float y)
    {
        position.X = x;
        position.Y = y;
    }
    
    public void setPosition(Vector2 position)
    {
        setPosition(position.X, position.Y);
    }
    
    public void setPosition(float x, float y, float angle)
    {
        setPosition(x, y);
        setAngle(angle);
    } 
    
    public void setSize(float width, float height)
    {
        this.width = width;
        this.height = height;
    }
    
    public float getWidth()
    {
        return width;
    }
    
    public float getHeight()
    {
        return height;
    }
    
    public void setVisible(boolean bVisible)
    {
        rendrableUtil.setVisible(this, bVisible);
    }
    
    // simple hit test
    public boolean hitTest(float x, float y)
    {
        return (Math.abs(x - position.X) < width * 0.5f
                && Math.abs(y - position.Y) < height * 0.5f);
    }
}
