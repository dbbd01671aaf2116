/*
 * Declares the two lifecycle calls that a scene must provide: start and finish.
 */
package com.brarotra.framework.scenes;

public interface Scene
{
	public void finish();
	public void start();
}
