/*
 * Single-method contract for drawing onto an Android Canvas at a scale factor.
 */
package com.brarotra.explode.ui;

import android.graphics.Canvas;

public interface LevelScreenshoter
{
	public void draw(Canvas canvas, float scale);
}
