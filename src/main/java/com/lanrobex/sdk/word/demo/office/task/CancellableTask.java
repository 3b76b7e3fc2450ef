/*
 * Base class for a worker thread: subclasses do their work in execute and call checkCancelled
 * where they can stop, and run reports the outcome to the callback.
 */
package com.lanrobex.sdk.word.demo.office.task;

import com.lanrobex.office.powerpoint.extract.CancelledException;

public abstract class CancellableTask extends Thread
{
	protected boolean cancelled;
	protected TaskCallback callback;

	public CancellableTask(TaskCallback callback)
	{
		this.callback = callback;
	}

	public void cancel()
	{
		cancelled = true;
	}

	public void checkCancelled()
	{
		if (cancelled)
			throw new CancelledException();
	}

	public abstract void execute();

	public void startTask()
	{
		start();
	}

	public final void run()
	{
		try {
			// Each run starts with the flag cleared.
			cancelled = false;
			execute();
			// onComplete is inside the try, so a throwable it raises goes to onError, or to
			// onCancel if it is a CancelledException.
			callback.onComplete();
		} catch (CancelledException ce) {
			callback.onCancel();
		} catch (Throwable t) {
			callback.onError(t);
		}
	}
}
