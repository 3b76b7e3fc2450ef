/*
 * Carries a thumbnail failure to the main thread and passes the entry and the error to the task's
 * ThumbnailListener.
 */
package com.teltetix.cache;

class ThumbnailErrorNotifier implements Runnable {
	final ThumbnailDownloadTask task;
	final com.dropbox.client2.a.a_2 error;
	
	ThumbnailErrorNotifier(ThumbnailDownloadTask task, com.dropbox.client2.a.a_2 error) {
		this.task = task;
		this.error = error;
	}
	
	@Override
	public void run() {
		task.callback.onError(task.entry, error);
	}
}
