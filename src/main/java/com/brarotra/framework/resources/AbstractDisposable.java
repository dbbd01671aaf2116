/*
 * Makes sure disposeInternal runs at most once, whether dispose is called directly or from
 * finalize during garbage collection.
 */
package com.brarotra.framework.resources;

public abstract class AbstractDisposable implements Disposable {
	private boolean isDisposed;

	@Override
	protected void finalize() {
		dispose();
	}

	@Override
	public void dispose() {
		if (!isDisposed)
		{
			isDisposed = true;
			disposeInternal();
		}
	}

	public boolean isDisposed() {
		return isDisposed;
	}

	protected abstract void disposeInternal();
}
