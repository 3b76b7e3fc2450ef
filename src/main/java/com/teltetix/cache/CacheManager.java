/*
 * Keeps local copies of remote entries in two folders under the app cache directory, one for full
 * files and one for thumbnails. getFile and getThumbnail return the cached File when it is already
 * on disk. Otherwise they record the entry in the matching in-flight set, start a background task
 * and return null, and the result later arrives through the caller's listener. The task removes
 * the entry from the set when it finishes or fails, so asking again for an entry that is still
 * downloading returns null without starting a second download.
 */
package com.teltetix.cache;

import android.content.Context;

import com.teltetix.logging.AppLog;
import com.teltetix.logging.MiscUtils;

import java.io.File;
import java.util.HashSet;

public class CacheManager {
	private static CacheManager instance = null;
	/**
	 * Entries whose thumbnail download is running; package-visible so ThumbnailDownloadTask can
	 * remove them, and touched only while holding this set's lock.
	 */
	HashSet thumbnailTasks = new HashSet();
	HashSet fileTasks = new HashSet();
	private CacheManager() {
	}
	
	public static CacheManager getInstance() {
		
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}
	
	private synchronized void startFileDownload(com.dropbox.client2.a_2 client, com.dropbox.client2.f entry, DownloadListener downloadListener, File file) {
		fileTasks.add(entry);
		new Thread(new FileDownloadTask(this, file, client, entry, downloadListener)).start();
		
	}

	private synchronized void startThumbnailDownload(com.dropbox.client2.a_2 client, com.dropbox.client2.f entry, com.dropbox.client2.i listener,
			ThumbnailListener callback, File file) {
		thumbnailTasks.add(entry);
		new Thread(new ThumbnailDownloadTask(this, file, client, entry, listener, callback)).start();
	}
	
	private File getThumbnailDirectory(Context context) {
		File ret = new File(context.getCacheDir(), "com.teltetix.dropbox.thumbnail");
		if (!ret.exists()) {
			//caches dir doesn't exist, create one
			ret.mkdir();
		}
		return ret;
	}
	
	private File getFileDirectory(Context context) {
		File ret = new File(context.getCacheDir(), "com.teltetix.dropbox.file");
		if (!ret.exists()) {
			//caches dir doesn't exist, create one
			ret.mkdir();
		}
		return ret;
		
	}
	
	public File getFile(Context context, com.dropbox.client2.a_2 client, com.dropbox.client2.f entry, DownloadListener downloadListener) {
		File ret = null;
		
		synchronized (fileTasks) {
			// The in-flight check comes before the file check because the task creates the target
			// file as soon as it starts; checking the file first would hand back a partly written
			// file.
			if (!fileTasks.contains(entry)) {
				File caches = getFileDirectory(context);
				
				// The cache name joins entry.j and entry.a() with an underscore, so entries
				// differing in either value get separate files.
				ret = new File(caches, entry.j + "_" + entry.a());
				if (!ret.exists()) {
					startFileDownload(client, entry, downloadListener, ret);
					// Null tells the caller a download was started; the file comes later through
					// downloadListener.onComplete.
					ret = null;
				}
				else {
					AppLog.debug("CacheManager", "File exists:" + ret.getPath());
				}
			}
			return ret;
		}
	}
	
	public File getThumbnail(Context context, com.dropbox.client2.a_2 client, com.dropbox.client2.f entry, com.dropbox.client2.i listener, ThumbnailListener callback) {
		File ret = null;
		synchronized(thumbnailTasks) {
			if (!thumbnailTasks.contains(entry)) {
				File caches = getThumbnailDirectory(context);
				ret = new File(caches, entry.j + "_" + entry.a());
				if (!ret.exists()) {
					// A missing thumbnail is downloaded only when entry.k is true; otherwise null
					// is returned and nothing is started.
					if (entry.k){
						startThumbnailDownload(client, entry, listener, callback, ret);
						// the image we got doesn't exist
					}
					ret = null;
				} else {
					AppLog.debug("CacheManager", "Thumbnail exists:" + ret.getPath());
				}
			}
		}
		return ret;
	}
	
	public void clearCache(Context context) {
		// Each getter recreates its folder if it is missing before that folder is passed for
		// deletion.
		MiscUtils.deleteRecursively(getThumbnailDirectory(context));
		MiscUtils.deleteRecursively(getFileDirectory(context));
	}
	
}
