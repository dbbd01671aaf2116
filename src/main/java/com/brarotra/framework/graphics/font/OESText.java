package com.brarotra.framework.graphics.font;

import com.brarotra.ndk.graphics.TextBuilder;

import javax.microedition.khronos.opengles.GL10;

/**
 * One line of bitmap-font text in screen pixels, drawn glyph by glyph through a TextBuilder. Its
 * top and one horizontal anchor are kept (left edge, centre or right edge), so the line stays
 * anchored when the text changes. Each glyph is fontSize square and advances fontSize - fontMargin.
 */
public class OESText
{
    /**
     * Which point of the line anchorX stands for. getLeft turns it into the left edge from the
     * current text each time.
     */
    private enum Anchor
    {
        Left,
        Center,
        Right
    }

    private String text = "";
    private int fontSize;
    private int fontMargin;

    private Anchor anchor = Anchor.Left;
    private int anchorX;
    private int top;

    private float r = 1, g = 1, b = 1;
    private boolean isVisible = true;

    /**
     * Null means no text.
     */
    public void setText(String text)
    {
        this.text = text == null ? "" : text;
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    /**
     * Pixels taken off each glyph's advance, so neighbouring glyph cells overlap.
     */
    public void setFontMargin(int fontMargin)
    {
        this.fontMargin = fontMargin;
    }

    public void setLeftTop(int left, int top)
    {
        setAnchor(Anchor.Left, left, top);
    }

    public void setCenterTop(int centerX, int top)
    {
        setAnchor(Anchor.Center, centerX, top);
    }

    public void setRightTop(int right, int top)
    {
        setAnchor(Anchor.Right, right, top);
    }

    private void setAnchor(Anchor anchor, int x, int top)
    {
        this.anchor = anchor;
        this.anchorX = x;
        this.top = top;
    }

    /**
     * Left edge of the current text, from its anchor and width.
     */
    public int getLeft()
    {
        switch (anchor)
        {
        case Center:
            // Integer division: a 50-pixel text centred at 100 starts at 75. An odd width rounds
            // down here, since 51 / 2 is 25.
            return anchorX - getTextWidth() / 2;
        case Right:
            return anchorX - getTextWidth();
        default:
            return anchorX;
        }
    }

    public int getTop()
    {
        return top;
    }

    public int getTextWidth()
    {
        // Every glyph counts one full advance, the last one included. Five glyphs of size 16 with
        // margin 4 give 60, while the last cell reaches 4 pixels past that.
        return text.length() * (fontSize - fontMargin);
    }

    public void setColor(float r, float g, float b)
    {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * Only the text builder's render looks at this; draw always draws.
     */
    public void setVisible(boolean isVisible)
    {
        this.isVisible = isVisible;
    }

    public boolean isVisible()
    {
        return isVisible;
    }

    /**
     * Draws each glyph in the text's colour with the builder's font texture, then restores white.
     */
    public void draw(GL10 gl, TextBuilder builder)
    {
        // With no text, neither the colour nor the bound texture is touched.
        if (text.length() == 0)
            return;

        gl.glColor4f(r, g, b, 1);
        builder.bindTexture();
        // Computed once from the anchor. Glyphs then step by the same advance getTextWidth uses,
        // so the measured width and the drawing agree.
        int x = getLeft();
        int advance = fontSize - fontMargin;
        for (int i = 0; i < text.length(); ++i)
        {
            builder.draw(text.charAt(i), x, top, fontSize);
            x += advance;
        }
        // Resets the current colour, so drawing that follows is not tinted by this text.
        gl.glColor4f(1, 1, 1, 1);
    }
}
