/*
 * Callbacks a getFile caller receives on the main thread for the progress, failure and completion
 * of one file download.
 */
package com.teltetix.cache;

import java.io.File;

public interface DownloadListener {
	void onProgress(long bytesDone, long bytesTotal);
	void onError(com.dropbox.client2.f entry, com.dropbox.client2.a.a_2 error);
	void onComplete(com.dropbox.client2.f entry, File file);
	
}
