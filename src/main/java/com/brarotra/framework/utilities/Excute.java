/*
 * Single-method callback whose excute() holds the action to run.
 */
package com.brarotra.framework.utilities;

public interface Excute
{
	public void excute();
}
