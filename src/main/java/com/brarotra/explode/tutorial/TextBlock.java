/*
 * Builds a tutorial hint: a board-textured ScaleButton sized to fit several lines of OESText
 * stacked one font size apart, with an optional pulsing arrow. Use create first, then setType and
 * setTarget, then updateLayout. updateLayout points the arrow at the target and moves the board so
 * it sits on the far side of the arrow. The overridden setPosition carries every text line along
 * by the same offset as the board. render draws the board, then draws the arrow and texts only
 * while the button is active.
 */
package com.brarotra.explode.tutorial;

import com.brarotra.blowup.R;
import com.brarotra.explode.GLScreenView;
import com.brarotra.framework.graphics.font.OESText;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.ndk.graphics.ScaleSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public class TextBlock extends ScaleButton
{
	public enum Type
	{
		NoArrow,
		
		Left,
		Right,
		Top,
		Bottom,
		
		LeftTop,
		LeftBottom,
		RightTop,
		RightBottom;
	}
	
	private Type type = Type.NoArrow;
	
	/**
	 * Pulse settings handed to the arrow's ScaleSprite in initiateArrow; nothing else in this
	 * class reads them.
	 */
	public static final float maxScale = 1.5f;
	public static final float minScale = 0.8f;
	public static final float scaleStep = 0.05f;
	public static final float changeTime = 0.02f;
	
    private ScaleSprite arrowTexture;
	private Sprite2D arrawSprite;
	private Vector2 target = new Vector2();
	
	/**
	 * Lays out one OESText per string, one font size apart, and sizes the board to fit them. texts
	 * must hold at least one string, because the widest line is read by index after the loop.
	 * Example with fontSize 40 and three lines: margin is 17, startX is 23, the line tops are 40,
	 * 80 and 120, and the height is (3 + 2) * 40 = 200.
	 */
	public static TextBlock create(String[] texts, int fontSize, Callback callback)
	{
		OESText[] drawingTexts = new OESText[texts.length];
		
		int startX = fontSize;
		int startY = fontSize;
		int margin = (int) (fontSize * 0.43f);
		startX -= margin;
		
		int maxLengthIndex = 0;
		for (int i = 0; i < texts.length; ++i)
		{
    		drawingTexts[i] = new OESText();
    		drawingTexts[i].setFontSize(fontSize);
    		drawingTexts[i].setFontMargin(margin);
    		drawingTexts[i].setText(texts[i]);
    		drawingTexts[i].setLeftTop(startX, startY);
    		startY += fontSize;
    		
    		// Picks the line with the most characters, keeping the earliest on a tie; its measured
    		// pixel width then sets the board width.
    		if (texts[i].length() > texts[maxLengthIndex].length())
    		{
    		    maxLengthIndex = i;
    		}
		}
		
        int width = startX + drawingTexts[maxLengthIndex].getTextWidth();
        int height = (drawingTexts.length + 2) * fontSize;
        
        // Integer halves put the board's centre at its own half size, so the board starts flush
        // with the origin and the text offsets above line up with it.
        TextBlock textBlock = new TextBlock(width / 2, height / 2, width, height, callback);
        textBlock.setDrawingTexts(drawingTexts);

		return textBlock;
	}
	
    /**
     * setPosition is called here while drawingTexts is still null, which is why the override
     * checks for null.
     */
    private TextBlock(float x, float y, float width, float height, Callback callback)
    {
		setTexId(R.drawable.board);

        setPosition(x, y);
        setSize(width, height);
        setFunctionCallback(callback);
    }
    
    public void setType(Type type)
    {
    	this.type = type;
    }
    
    public void setTarget(Vector2 target)
    {
    	this.target.set(target);
    }

    /**
     * NoArrow returns before anything is created or moved. Every other type needs setTarget and
     * create to have run first, since the arrow size is read from the first text line. theta is
     * the arrow sprite's angle, and cosRate/sinRate give the direction from the arrow to the board
     * centre.
     */
    public void updateLayout()
    {
        float theta = 0f;
        float cosRate = 0f;
        float sinRate = 0f;
        
        switch(type)
        {
        case NoArrow:
            return;
            
        case Left:
            theta = (float) Math.PI;
            cosRate = 1;
            sinRate = 0;
            break;
        case Right:
            theta = 0;
            cosRate = -1;
            sinRate = 0;
            break;
        case Top:
            theta = (float) (Math.PI * -0.5f);
            cosRate = 0;
            sinRate = 1;
            break;
        case Bottom:
            theta = (float) (Math.PI * 0.5f);
            cosRate = 0;
            sinRate = -1;
            break;
            
        case LeftTop:
            theta = (float) (Math.PI * -0.75f);
            cosRate = 1;
            sinRate = 1;
            break;
        case LeftBottom:
            theta = (float) (Math.PI * 0.75f);
            cosRate = 1;
            sinRate = -1;
            break;
        case RightTop:
            theta = (float) (Math.PI * -0.25f);
            cosRate = -1;
            sinRate = 1;
            break;
        case RightBottom:
            theta = (float) (Math.PI * 0.25f);
            cosRate = -1;
            sinRate = -1;
            break;
        }
        
        // The arrow is 1.5 font sizes square; with fontSize 40 it is 60.
        float arrowSize = drawingTexts[0].getFontSize() * 1.5f;
        
        // The arrow centre sits half an arrow back from the target along theta. For Left, with
        // target (300, 200) and arrowSize 60: cos(pi) is -1, so arrowX = 330 and arrowY stays
        // about 200.
        float arrowX = target.X - (float) Math.cos(theta) * arrowSize * 0.5f;
        float arrowY = target.Y - (float) Math.sin(theta) * arrowSize * 0.5f;
        
        // Continuing the Left example with a board 200 wide: textX = 330 + (60 + 200) * 0.5 = 460,
        // so the board's left edge meets the arrow's right edge. Diagonal types apply the full
        // offset on both axes.
        float textX = arrowX + (arrowSize + getWidth()) * cosRate * 0.5f;
        float textY = arrowY + (arrowSize + getHeight()) * sinRate * 0.5f;
        
        initiateArrow(arrowSize, arrowX, arrowY, theta);
        setPosition(textX, textY);
    }
	
    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        // The base class draws the board; the arrow exists only after updateLayout ran with a type
        // other than NoArrow.
        super.render(gl, elapsedTime);

        if (isActive())
        {
            if (arrowTexture != null)
            {
                arrowTexture.render(elapsedTime);
            }
            for (OESText text : drawingTexts)
            {
                text.draw(gl, GLScreenView.textBuilder);
            }
        }
    }
	
	/**
	 * Each call builds a new sprite and ScaleSprite, replacing any arrow from an earlier layout.
	 */
	private void initiateArrow(float arrowSize, float centerX, float centerY, float theta)
	{
        arrawSprite = new Sprite2D();
        arrawSprite.setTexId(R.drawable.arrow);
        arrawSprite.setSize(arrowSize, arrowSize);
        arrawSprite.setPosition(centerX, centerY, 0);
        arrawSprite.setAngle(theta);
        
        arrowTexture = new ScaleSprite();
        arrowTexture.setSprite(arrawSprite);
        arrowTexture.setScaleInfo(maxScale, minScale, scaleStep);
        arrowTexture.setChangeTime(changeTime);
        arrowTexture.setLoop(true);
        arrowTexture.setFold(true);
	}
	
	@Override
    public void setPosition(float x, float y)
    {
	    // The offset must be read before super.setPosition updates the actual position; each
	    // text's new corner is truncated to int.
	    float errorX = x - getActualX();
	    float errorY = y - getActualY();
	    super.setPosition(x, y);
	    if (drawingTexts != null)
	    {
	        for (OESText text : drawingTexts)
	        {
	            text.setLeftTop((int) (text.getLeft() + errorX), (int) (text.getTop() + errorY));
	        }
	    }
    }
	
	public void setDrawingTexts(OESText[] drawingTexts)
	{
		this.drawingTexts = drawingTexts;
	}
	
	private OESText[] drawingTexts;
}
