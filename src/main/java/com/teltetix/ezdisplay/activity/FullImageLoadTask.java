/*
 * Decodes the full-size image of the fragment's media item in the background and shows it with a
 * saved matrix. If decoding runs out of memory it retries once with a downsampled decode of the
 * given Uri. A second out-of-memory error is kept in error and later shown in an exception dialog
 * instead of the image. When the full image is shown it marks the fragment as loaded and cancels
 * the thumbnail decode task.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.util.Arrays;

import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.logging.ImageSaver;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.util.ThreadPool;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class FullImageLoadTask extends AsyncTask
{
    final SimplePhotoViewerFragment fragment;

    /**
     * Set only on an out-of-memory failure; showFullImage picks the dialog path when it is
     * non-null.
     */
    private Throwable error;
    /**
     * The transform passed to the image view, captured at construction so the task restores the
     * view state the fragment saved.
     */
    private Matrix matrix;

    FullImageLoadTask(SimplePhotoViewerFragment fragment, Matrix savedMatrix) {
        this.fragment=fragment;
        this.matrix = savedMatrix;
    }

    @Override
    protected void onPreExecute() {

    }

    protected Bitmap loadFullImage(Uri... params) {
        Bitmap bitmap = null;
        // The caller must pass at least one Uri; only the first is used, and only by the
        // downsampled fallback.
        Uri uri = params[0];

        Activity activity = null;

        try {
            activity = fragment.getActivity();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            error = outOfMemoryError;
            return null;
        }

        try {
            if (isCancelled())
                return bitmap;
            // With no attached activity nothing is decoded and the result is null with no error
            // recorded.
            if (activity != null) {
                bitmap = fragment.mediaItem.requestImage(MediaItem.TYPE_FULLIMAGE).run(ThreadPool.JOB_CONTEXT_STUB);
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            // Fall back to a downsampled decode when the full image does not fit in memory.
            try {
                // No fallback decode is tried if the task was cancelled while the first decode
                // ran.
                if (!isCancelled()) {
                    outOfMemoryError.printStackTrace();
                    bitmap = ImageSaver.loadSampledBitmap(uri, activity);
                }
            } catch (OutOfMemoryError outOfMemoryError2) {
                outOfMemoryError2.printStackTrace();
                error = outOfMemoryError2;
                return null;
            }
        }

        return bitmap;
    }

    protected void showFullImage(Bitmap bitmap) {
        if (error != null) {
            // The dialog title is the exception title resource, then " - " and the error's class
            // name, for example ending in " - java.lang.OutOfMemoryError".
            ExceptionAlertDialogFragment
                    .newInstance(fragment.getString(ResourceIds.title_exception_dialog) + " - " + error.getClass().getName(), error)
                    .show(fragment.getFragmentManager(), "ExceptionAlertDialogFragment");
        } else {
            if (fragment.imageView != null) {
                fragment.imageView.setVisibility(View.VISIBLE);
                fragment.imageView.setImageBitmap(bitmap, matrix, ImageViewTouchBase.ZOOM_INVALID, 1.5F);
                fragment.imageView.setDoubleTapEnabled(true);
                // Setting imageLoaded makes any thumbnail result that arrives later skip display.
                fragment.imageLoaded = true;
            }
            if (fragment.progressBar != null)
                fragment.progressBar.setVisibility(View.GONE);

        }
        fragment.fullImageTask = null;
        // The thumbnail decode is cancelled on both paths, since the full image or the error
        // dialog now takes its place.
        fragment.cancelDecodeTask();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFullImage(Arrays.copyOf(params, params.length, Uri[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        showFullImage((Bitmap)result);
    }
}
