/*
 * Main-thread callbacks for getThumbnail callers; they cover failure and completion only, with no
 * progress method.
 */
package com.teltetix.cache;

import java.io.File;

public interface ThumbnailListener {
	void onError(com.dropbox.client2.f entry, com.dropbox.client2.a.a_2 error);
	void onComplete(com.dropbox.client2.f entry, File file);
	
}
