/*
 * Runs one full-file download on its own thread, writing into the cache file that CacheManager
 * chose. Progress, success and failure are posted to the main thread as notifier objects that call
 * the DownloadListener. On success and on both caught failures, the entry is removed from
 * CacheManager.fileTasks under that set's lock, which lets a later getFile call either find the
 * file or retry.
 */
package com.teltetix.cache;

import android.os.Handler;
import android.os.Looper;

import com.teltetix.logging.AppLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class FileDownloadTask implements Runnable {
	final CacheManager cacheManager;
	final File file;
	final com.dropbox.client2.a_2 client;
	final com.dropbox.client2.f entry;
	final DownloadListener listener;
	Handler handler;
	FileDownloadTask(CacheManager cacheManager, File file, com.dropbox.client2.a_2 client, com.dropbox.client2.f entry,
			DownloadListener listener) {
		this.cacheManager = cacheManager;
		this.file = file;
		this.client = client;
		this.entry = entry;
		this.listener = listener;
		// The handler is bound to the main looper, so every listener callback runs on the UI
		// thread, whichever thread runs the download.
		handler = new Handler(Looper.getMainLooper());
	}
	
	@Override
	public void run() {
		
		AppLog.debug("CacheManager", "start download file to " + file.getPath());
		try {
			FileOutputStream fos = new FileOutputStream(file);

			client.a(entry.f, entry.j, fos, new FileProgressListener(this));
			
			// The entry is removed before success is posted, so a getFile call made from
			// onComplete sees no in-flight entry and returns the file.
			synchronized(cacheManager.fileTasks) {
				cacheManager.fileTasks.remove(entry);
			}
			handler.post(new FileSuccessNotifier(this));
		}
		catch (FileNotFoundException e) {
			synchronized(cacheManager.fileTasks) {
				cacheManager.fileTasks.remove(entry);
			}

			e.printStackTrace();
		} catch (com.dropbox.client2.a.a_2 e) {
			// The partial file is deleted so that a later getFile does not mistake it for a
			// finished cached copy.
			if (file.exists()) {
				file.delete();
			}
			synchronized(cacheManager.fileTasks) {
				cacheManager.fileTasks.remove(entry);
			}
			handler.post(new FileErrorNotifier(this, e));
		}
		
	}
	
	
}
