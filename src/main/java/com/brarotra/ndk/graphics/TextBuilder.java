package com.brarotra.ndk.graphics;

import com.brarotra.framework.graphics.font.OESText;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Java handle for the native TextBuilder, which draws glyphs from a bitmap-font texture laid out
 * as a grid. It also keeps the OESTexts added to it and draws the visible ones each frame.
 */
public class TextBuilder
{
	private int swigCPtr;
	protected boolean swigCMemOwn;

	/**
	 * This list is Java-side only; delete does not clear it.
	 */
	private ArrayList<OESText> texts = new ArrayList<OESText>();

	protected TextBuilder(int cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(TextBuilder obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize()
	{
		delete();
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_TextBuilder(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	/**
	 * The wrapper owns a builder for up to maxGlyphs glyphs per frame, over a font texture of the
	 * given pixel size cut into glyph cells of glyphWidth x glyphHeight.
	 */
	public TextBuilder(int maxGlyphs, int textureWidth, int textureHeight, int glyphWidth, int glyphHeight)
	{
		// This wrapper owns the native builder and frees it on delete.
		this(NDK_GraphicsJNI.new_TextBuilder(maxGlyphs, textureWidth, textureHeight, glyphWidth, glyphHeight), true);
	}

	/**
	 * Glyph cells per row of the font texture; a character's code is its cell index.
	 */
	public void setColumns(int columns)
	{
		NDK_GraphicsJNI.TextBuilder_setColumns(swigCPtr, columns);
	}

	public void setTextureResId(int resId)
	{
		NDK_GraphicsJNI.TextBuilder_setTextureResId(swigCPtr, resId);
	}

	/**
	 * One glyph of the given pixel size, its cell's left-top at (x, y) in screen pixels.
	 */
	public void draw(char c, int x, int y, int size)
	{
		// The char is passed as its code, which selects the glyph cell.
		NDK_GraphicsJNI.TextBuilder_draw(swigCPtr, c, x, y, size);
	}

	public void bindTexture()
	{
		NDK_GraphicsJNI.TextBuilder_bindTexture(swigCPtr);
	}

	/**
	 * The text is drawn by render from now on, while it is visible.
	 */
	public void add(OESText text)
	{
		// A text added twice is drawn once. There is no removal, so a text stays until the builder
		// is gone, and hiding is done through visibility.
		if (!texts.contains(text))
			texts.add(text);
	}

	public void render(GL10 gl, float elapsedTime)
	{
		// An index loop, so a text's draw may add texts without an iterator failure.
		for (int i = 0; i < texts.size(); ++i)
		{
			OESText text = texts.get(i);
			// Invisible texts stay in the list and appear again once visible.
			if (text.isVisible())
				text.draw(gl, this);
		}
	}

}
