/*
 * Delivers one progress snapshot on the main thread; the byte counts are fixed when it is built,
 * so each posted update reports the values from the moment it was queued.
 */
package com.teltetix.cache;

class FileProgressNotifier implements Runnable {
	final FileProgressListener progressListener;
	final long bytesDone;
	final long bytesTotal;
	
	FileProgressNotifier(FileProgressListener progressListener, long bytesDone, long bytesTotal) {
		this.progressListener = progressListener;
		this.bytesDone = bytesDone;
		this.bytesTotal = bytesTotal;
	}
	
	@Override
	public void run() {
		progressListener.task.listener.onProgress(bytesDone, bytesTotal);
	}
}
