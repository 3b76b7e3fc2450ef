/*
 * Progress hook for thumbnail downloads whose a method ignores every report it receives.
 */
package com.teltetix.cache;

class ThumbnailProgressListener extends com.dropbox.client2.j {

	final ThumbnailDownloadTask task;
	ThumbnailProgressListener(ThumbnailDownloadTask task) {
		this.task = task;
	}
	
	@Override
	public void a(long progress, long size) {
		
	}

}
