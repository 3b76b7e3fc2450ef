/*
 * Outcome hooks for a CancellableTask; its run calls onComplete, onCancel or onError, and
 * onProgress is left to execute implementations.
 */
package com.lanrobex.sdk.word.demo.office.task;

public interface TaskCallback
{
	public void onCancel();
	public void onProgress(int progress);
	public void onError(Throwable t);
	public void onComplete();
}
