/*
 * Carries a download failure to the main thread, where run passes the task's entry and the error
 * to its DownloadListener.
 */
package com.teltetix.cache;

class FileErrorNotifier implements Runnable {
	final FileDownloadTask task;
	final com.dropbox.client2.a.a_2 error;
	
	FileErrorNotifier(FileDownloadTask task, com.dropbox.client2.a.a_2 error) {
		this.task = task;
		this.error = error;
	}
	
	@Override
	public void run() {
		task.listener.onError(task.entry, error);
	}
}
