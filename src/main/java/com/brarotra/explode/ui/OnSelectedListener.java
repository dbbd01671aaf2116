/*
 * Callback that receives the index of an item the user selected.
 */
package com.brarotra.explode.ui;

public interface OnSelectedListener
{
	void onSelected(int index);
}
