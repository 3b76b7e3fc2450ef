/*
 * Runs on the main thread, handing the finished entry and its thumbnail cache file to the
 * ThumbnailListener.
 */
package com.teltetix.cache;

class ThumbnailSuccessNotifier implements Runnable {
	final ThumbnailDownloadTask task;
	
	ThumbnailSuccessNotifier(ThumbnailDownloadTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.callback.onComplete(task.entry, task.file);
	}
}
