/*
 * Pairs a bomb-type button with an "x N" count label. A tap while BombManipulator is operating
 * takes one bomb of this type from it. The bomb is made visible at the button's spot, converted to
 * world coordinates, and handed back through captureBomb. setPosition must run before any tap,
 * because the callback reads the stored position.
 */
package com.brarotra.explode.ui;

import com.brarotra.explode.GLScreenView;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.font.OESText;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.ui.buttons.ScaleButton;

public class BombButton
{
    private Vector2 smallBombDefaultPos;
    private final Bomb.Type bombType;
    
    private ScaleButton smallBomb;
    private OESText smallBombInfo = new OESText();
    
    /**
     * Font size is 3% of display width plus height.
     */
    private final int fontSize = UIUtility.getDisplayWidthPlusHeight(0.03f);

    public BombButton(Bomb.Type bombType, int bombTexId)
    {
        this.bombType = bombType;
        
        smallBomb = new ScaleButton();
        smallBomb.setTexId(bombTexId);
        smallBomb.setPosition(0, 0);
        smallBomb.setSize(Bomb.basicWidth, Bomb.basicWidth);
        smallBomb.setFunctionCallback(new Callback()
        {
            public void excute(UI ui)
            {
                // Taps are ignored unless the manipulator is operating; pollBomb returning null
                // means there is no bomb of this type to hand out.
                if (BombManipulator.getInstance().isOperating())
                {
                    Bomb bomb = BombManipulator.getInstance().pollBomb(bombType);
                    if (bomb != null)
                    {
                        bomb.setVisible(true);
                        bomb.setPosition(GraphicsManager.screenToWorldX((int) smallBombDefaultPos.X),
                                GraphicsManager.screenToWorldY((int) smallBombDefaultPos.Y));
                        BombManipulator.getInstance().captureBomb(bomb);
                    }
                }
            };
        });
        smallBomb.setHitTestScale(1.4f);
        smallBomb.setTriggerTime(0);
        smallBomb.enableSound(false);
        
        smallBombInfo.setFontSize(fontSize);
        smallBombInfo.setColor(0.8509803921568627f, 0.6784313725490196f, 0.5098039215686274f);
        GLScreenView.textBuilder.add(smallBombInfo);
    }

    /**
     * Keeps the caller's Vector2 itself, so later changes to that object move where tapped bombs
     * appear but not the button.
     */
    public void setPosition(Vector2 smallBombDefaultPos)
    {
        this.smallBombDefaultPos = smallBombDefaultPos;
        
        smallBomb.setPosition(smallBombDefaultPos.X, smallBombDefaultPos.Y);
        // The label starts 0.6 bomb widths right of the button centre and half a font size above
        // it.
        smallBombInfo.setLeftTop((int) (smallBombDefaultPos.X + Bomb.basicWidth * 0.6f),
                (int) smallBombDefaultPos.Y - fontSize / 2);
    }

    /**
     * A count of zero or less clears the label and deactivates the button.
     */
    public void setBombCount(int count)
    {
        if (count > 0)
        {
            smallBombInfo.setText("x " + count);
            smallBomb.setActive(true);
        }
        else
        {
            smallBombInfo.setText("");
            smallBomb.setActive(false);
        }
    }

    public ScaleButton getUIArea()
    {
        return smallBomb;
    }
    
    public boolean isActive()
    {
        return smallBomb.isActive();
    }
}
