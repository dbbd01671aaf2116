/*
 * A UICommand event carrying a callback for the listener that handles it to run.
 */
package com.brarotra.framework.events;

public class FromUIEvent extends AbstractEvent
{
	public FromUIEvent(Run run)
	{
		super(EventType.UICommand);
		this.run = run;
	}
	
	private Run run;
	
	public Run getRun()
	{
		return run;
	}
	
	public interface Run
	{
		public void run();
	}
}
