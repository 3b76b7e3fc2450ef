/*
 * Callbacks for a task's start, error and completion, plus a cancellation query.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

public interface TaskCallback {
	void onStart();
	void onError(Throwable th);
	void onComplete();
	boolean isCancelled();
}
