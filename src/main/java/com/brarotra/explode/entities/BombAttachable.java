/*
 * Contract for objects a bomb can attach to. Bomb reads getX, getY, getAngle and getBombAngle to
 * place itself in the object's frame, and calls attach and detach so both sides track the link.
 */
package com.brarotra.explode.entities;

import com.brarotra.framework.math.Vector2;

import java.util.Collection;

import javax.microedition.khronos.opengles.GL10;

public interface BombAttachable
{
	void render(GL10 gl, float elapsedTime);
	boolean isActive();
	void applyMagnet(float forceStength, float magnetRadius, float x, float y);
	void explode();
	void delete();

	float getX();
	float getY();
	float getTop();
	float getAngle();
	float getBombAngle();
	void attach(Bomb bomb);
	void detach(Bomb bomb);
	
	boolean isAttached();
    float getMinDistance(float touchX, float touchY, Vector2 result);
	float getAttachPoint(Bomb bomb, Vector2 result);
	
	void getBombInfo(Collection<Bomb.Info> results); 
}
