/*
 * Runs on the main thread to hand the finished entry and its cache file to the DownloadListener.
 */
package com.teltetix.cache;

class FileSuccessNotifier implements Runnable {
	final FileDownloadTask task;
	
	FileSuccessNotifier(FileDownloadTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.listener.onComplete(task.entry, task.file);
	}
}
