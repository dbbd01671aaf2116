package com.brarotra.framework.ui;

/**
 * A UI element: a size and scale, and a position relative to its parent whose result in screen
 * pixels is the actual position. Positions are centres.
 */
public interface UI
{
    float getWidth();
    float getHeight();
    void setSize(float width, float height);

    float getScale();
    void setScale(float scale);

    float getActualLeft();
    float getActualTop();

    /**
     * Left and top set an edge and X and Y set the centre, all relative to the parent.
     */
    void setLeft(float relativeLeft);
    void setTop(float relativeTop);
    void setX(float relativeX);
    void setY(float relativeY);

    void moveX(float deltaX);
    void moveY(float deltaY);
    void move(float deltaX, float deltaY);
}
