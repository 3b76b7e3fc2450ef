/*
 * Progress hook for a file download: each call to a(progress, size) is logged and reposted to the
 * main thread as a FileProgressNotifier through the task's handler.
 */
package com.teltetix.cache;

import com.teltetix.logging.AppLog;

class FileProgressListener extends com.dropbox.client2.j {

	final FileDownloadTask task;
	FileProgressListener(FileDownloadTask task) {
		this.task = task;
	}
	
	@Override
	public void a(long progress, long size) {
		AppLog.debug("CacheManager", "progress:" + progress + "/" + size);
		task.handler.post(new FileProgressNotifier(this, progress, size));
	}

}
