/*
 * Loads a media item's thumbnail on a background thread and shows it in the photo viewer only if
 * the full image has not been shown yet. When it finishes it clears the fragment's decodeTask
 * reference.
 */
package com.teltetix.ezdisplay.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.util.Arrays;

import com.teltetix.logging.AppLog;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.util.ThreadPool;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class ContentDecodeTask extends AsyncTask
{
    final SimplePhotoViewerFragment fragment;
    ContentDecodeTask(SimplePhotoViewerFragment fragment) { this.fragment = fragment; }

    protected Bitmap loadThumbnail(Uri... params) {
        Bitmap thumbnail = null;

        // A task cancelled before it starts returns null without touching the media item.
        if (isCancelled())
            return thumbnail;

        MediaItem item = fragment.mediaItem;
        if (item != null) {
            // The Uri arguments are not used; the thumbnail comes from the fragment's current
            // mediaItem, and a null item gives a null result.
            thumbnail = item.requestImage(MediaItem.TYPE_THUMBNAIL).run(ThreadPool.JOB_CONTEXT_STUB);
        }

        return thumbnail;
    }

    protected void showThumbnail(Bitmap thumbnail) {
        // imageLoaded guards against a late thumbnail replacing a full image that is already on
        // screen.
        if (!fragment.imageLoaded && thumbnail != null) {
            if (fragment.imageView != null) {
                fragment.imageView.setVisibility(View.VISIBLE);
                AppLog.debug("SimplePhotoViewerFragment", "thumbnail loaded");
                fragment.imageView.setImageBitmap(thumbnail, fragment.savedMatrix, ImageViewTouchBase.ZOOM_INVALID, 1.5F);
            }
            if (fragment.progressBar != null)
                fragment.progressBar.setVisibility(View.GONE);
        }

        // Cleared on every completion, including when nothing was shown.
        fragment.decodeTask = null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw Object array is copied into a Uri array; a non-Uri argument would throw an
        // ArrayStoreException.
        return loadThumbnail(Arrays.copyOf(params, params.length, Uri[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        showThumbnail((Bitmap) result);
    }
}
