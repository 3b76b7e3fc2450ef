/*
 * Runs one thumbnail download on its own thread into the cache file chosen by CacheManager. It
 * reports only success or failure, through the ThumbnailListener on the main thread. On success
 * and on both caught failures, the entry is removed from CacheManager.thumbnailTasks under that
 * set's lock, so getThumbnail can later return the file or try again. The caller-supplied listener
 * is passed straight to the client call and is not otherwise used here.
 */
package com.teltetix.cache;

import android.os.Handler;
import android.os.Looper;

import com.teltetix.logging.AppLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class ThumbnailDownloadTask implements Runnable {
	final CacheManager cacheManager;
	final File file;
	final com.dropbox.client2.a_2 client;
	final com.dropbox.client2.f entry;
	final com.dropbox.client2.i listener;
	final ThumbnailListener callback;
	private Handler handler;
	ThumbnailDownloadTask(CacheManager cacheManager, File file, com.dropbox.client2.a_2 client, com.dropbox.client2.f entry,
			com.dropbox.client2.i listener, ThumbnailListener callback) {
		this.cacheManager = cacheManager;
		this.file = file;
		this.client = client;
		this.entry = entry;
		this.listener = listener;
		this.callback = callback;
		// The handler is bound to the main looper, so callback methods run on the UI thread rather
		// than on the download thread.
		handler = new Handler(Looper.getMainLooper());
	}
	
	@Override
	public void run() {
		
		AppLog.debug("CacheManager", "start download thumbnail to " + file.getPath());
		try {
			FileOutputStream fos = new FileOutputStream(file);

			// ThumbnailProgressListener ignores every report, so no progress reaches the callback.
			client.a(entry.f, fos, listener, com.dropbox.client2.h.JPEG, new ThumbnailProgressListener(this));
			
			// The entry is removed before success is posted, so getThumbnail called from
			// onComplete returns the file instead of null.
			synchronized(cacheManager.thumbnailTasks) {
				cacheManager.thumbnailTasks.remove(entry);
			}
			handler.post(new ThumbnailSuccessNotifier(this));
		}
		catch (FileNotFoundException e) {
			synchronized(cacheManager.thumbnailTasks) {
				cacheManager.thumbnailTasks.remove(entry);
			}

			e.printStackTrace();
		} catch (com.dropbox.client2.a.a_2 e) {
			// The partial file is removed so a later getThumbnail call does not treat it as a
			// cached thumbnail.
			if (file.exists()) {
				file.delete();
			}
			synchronized(cacheManager.thumbnailTasks) {
				cacheManager.thumbnailTasks.remove(entry);
			}
			handler.post(new ThumbnailErrorNotifier(this, e));
		}
		
	}
	
	
}
