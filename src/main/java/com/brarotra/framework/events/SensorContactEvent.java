/*
 * Wraps a sensor contact in a SensorContact event so listeners can find which body touched a given
 * one.
 */
package com.brarotra.framework.events;

import com.talravo.b2SensorContactWrapper;

public class SensorContactEvent extends AbstractEvent
{
	public static final int NON_EXIST = -100;

	private b2SensorContactWrapper contact;
	
	public SensorContactEvent(b2SensorContactWrapper contact)
	{
		super(EventType.SensorContact);
		this.contact = contact;
	}
	
	public void setContact(b2SensorContactWrapper contact)
	{
		this.contact = contact;
	}
	
	public b2SensorContactWrapper getContact()
	{
		return contact;
	}
	
	/**
	 * Returns the other body's id, or NON_EXIST (-100) when the given id is neither body; for
	 * bodies 4 and 9, asking for 4 gives 9.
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
}
