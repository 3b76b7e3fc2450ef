/*
 * Background task that makes a micro thumbnail for one file and stores it in the gallery image
 * cache. doInBackground decodes the file either through the gallery media item found for it or,
 * when there is none, from its path. A non-null bitmap is then encoded to bytes and put into the
 * application's ImageCacheService under the file's path. Back on the UI thread, onPostExecute
 * evicts the file from the fragment's thumbnail cache and removes it from loadingFiles, but only
 * when a bitmap came back.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.actions.gallery3d.app.GalleryApplication;
import com.actions.gallery3d.common.BitmapUtils;
import com.actions.gallery3d.data.ImageCacheService;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaPath;
import com.actions.gallery3d.util.ThreadPool;

import java.io.File;

class ThumbnailLoadTask extends AsyncTask<File, Object, Bitmap> {
	final MediaListFragment fragment;
	private File file;
	ThumbnailLoadTask(MediaListFragment fragment) {
		this.fragment = fragment;
	}
	
	private Bitmap decodeThumbnail(File... params) {
		Bitmap bitmap = null;
		// Cancellation is checked before each costly step; the null it returns makes finishLoading
		// skip its cleanup.
		if (isCancelled())
			return null;
		// Only the first parameter is used; it is kept in a field so the cache put and
		// finishLoading refer to the same file.
		final File bestThumbnail = file = params[0];
		// if it is an media item.
		MediaItem mi = fragment.findMediaItem(bestThumbnail);
		if (mi!=null) {
	        if (isCancelled())
	        	return null;
			bitmap = mi.requestImage(MediaItem.TYPE_MICROTHUMBNAIL).run(ThreadPool.jobContext);
			if (bitmap==null)
				return null;
		} else {
			if (isCancelled())
				return null;
			bitmap = BitmapUtils.decodeFile(bestThumbnail.getAbsolutePath());
		}
		return bitmap;
	}

	protected Bitmap loadThumbnail(File... params) {
		Bitmap bitmap = decodeThumbnail(params);
		if (bitmap!=null) {
			Activity activity = fragment.getActivity();
			// A detached fragment gives no application to reach the cache through, so the bitmap
			// is returned uncached.
			if (activity == null)
				return bitmap;
			ImageCacheService cache = ((GalleryApplication)activity.getApplication()).getImageCacheService();
			if (isCancelled())
				return null;
			byte[] data = BitmapUtils.toBytes(bitmap);
	        if (isCancelled())
	        	return null;
	        cache.put(MediaPath.fromPath(file.getAbsolutePath()), MediaItem.TYPE_MICROTHUMBNAIL, data);
		}
		return bitmap;
	}

	protected void finishLoading(Bitmap result) {
		if (result!=null) {
			fragment.getThumbnailCache().evict(file);
			fragment.loadingFiles.remove(file);
		}
	}
	
	@Override
	protected Bitmap doInBackground(File[] params) {
		return loadThumbnail(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		finishLoading(result);
	}
}
