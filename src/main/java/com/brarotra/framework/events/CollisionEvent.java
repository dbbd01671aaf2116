/*
 * Wraps a physics contact in a Collide event so listeners can find the other body in the contact
 * and the touch point in screen units.
 */
package com.brarotra.framework.events;

import com.talravo.b2ContactWrapper;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.physics.PhysicsManager;

public class CollisionEvent extends AbstractEvent
{
	public static final int NON_EXIST = -100;

	private b2ContactWrapper contact;
	
	public CollisionEvent(b2ContactWrapper contact)
	{
		super(EventType.Collide);
		this.contact = contact;
	}
	
	public void setContact(b2ContactWrapper contact)
	{
		this.contact = contact;
	}
	
	public b2ContactWrapper getContact()
	{
		return contact;
	}
	
	/**
	 * Returns the id of the body paired with the given one, or NON_EXIST when neither body
	 * matches; for bodies 3 and 7, asking for 7 gives 3.
	 */
	public int tryGetOtherId(int id)
	{
		int id1 = contact.getBodyId1();
		int id2 = contact.getBodyId2();
		
		int result = NON_EXIST;
		
		if (id1 == id)
		{
			result = id2;
		}
		else if (id2 == id)
		{
			result = id1;
		}
		
		return result;
	}
	
	/**
	 * Fills the caller's vector with the touch point, converted from physics to screen units by
	 * PhysicsManager.
	 */
	public void getCollisionPos(Vector2 v)
	{
		v.X = PhysicsManager.physicsToScreen(contact.getTouchX());
		v.Y = PhysicsManager.physicsToScreen(contact.getTouchY());
	}
}
