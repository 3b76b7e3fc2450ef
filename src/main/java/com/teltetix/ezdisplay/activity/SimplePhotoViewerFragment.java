/*
 * Shows a single image. onCreateView resolves the URI to a MediaItem and starts a
 * ContentDecodeTask. startFullImageTask then launches a FullImageLoadTask that is given
 * savedMatrix. Each task field doubles as its running flag: a non-null field blocks a second
 * start, and the cancel methods reset it. releaseResources, run from onDestroyView, recycles the
 * bitmap, cancels both tasks and copies the zoom matrix before dropping the view.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.actions.gallery3d.app.GalleryApplication;
import com.actions.gallery3d.data.MediaItem;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.logging.AppLog;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

/**
 * Shows one image from contentUri by first decoding it in the background, with a progress bar, and
 * later loading the full image; it keeps the zoom matrix across view recreation.
 */
public class SimplePhotoViewerFragment extends Fragment {
    
    private static final String TAG = "SimplePhotoViewerFragment";

    /**
     * Taken from the "content_uri" argument, or from "last_visited_uri" when restoring state, and
     * changed later by setContentUri.
     */
    private Uri contentUri;
    MediaItem mediaItem;
    ImageViewTouch imageView;
    ProgressBar progressBar;
    FullImageLoadTask fullImageTask;
    ContentDecodeTask decodeTask;
    Matrix savedMatrix;
    boolean imageLoaded;

    
    private MediaItem loadMediaItem(Uri mediaUri) {
        // The cast requires the activity's Application to be a GalleryApplication; otherwise it
        // throws ClassCastException.
        return MediaItemResolver.findImageItem(((GalleryApplication) getActivity().getApplication()).getDataManager(), mediaUri);
    }
    
    private void startDecodeTask() {
        // At most one decode task runs at a time; the check is only whether the field is non-null.
        if (!isDecodeRunning()) {
            decodeTask = new ContentDecodeTask(this);
            decodeTask.execute(new Uri[] {contentUri});
        }        
    }
    
    private boolean isDecodeRunning() {
        return (decodeTask != null);
    }
    
    private boolean isFullImageRunning() {
        return (fullImageTask != null);
    }

    final void cancelDecodeTask() {
        if (decodeTask != null) {
            // cancel(true) may interrupt the worker thread; clearing the field lets
            // startDecodeTask run again.
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }
    
    /**
     * Recycles the bitmap behind either drawable type, leaves any other drawable to clear(), and
     * resets imageLoaded even without a view so a later full image load is not skipped.
     */
    private void recycleImage() {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().recycle();
                } else if (drawable instanceof FastBitmapDrawable) {
                    ((FastBitmapDrawable)drawable).getBitmap().recycle();
                }
            }
            imageView.clear();
        }
        imageLoaded = false;
    }

    public void startFullImageTask() {
        // Skipped when there is no URI, when the image is already loaded, or when a full image task
        // is still in flight.
        if (contentUri != null && !imageLoaded && (isFullImageRunning() == false)) {
            fullImageTask = new FullImageLoadTask(this, savedMatrix);            
            fullImageTask.execute(new Uri[] {contentUri});
        }
    }
    
    public void setContentUri(Uri newContentUri) {
        // Acts only when both URIs are non-null and differ, so the first URI is never set here and
        // passing the current URI changes nothing. The old zoom is dropped because it belonged to
        // the previous image. progressBar is used unchecked, so this needs a live view, and no
        // task is started here.
        if (
                (newContentUri != null) &&
                (contentUri != null) &&
                !(contentUri.equals(newContentUri))                    
                ) {
            savedMatrix = null;
            contentUri = newContentUri;
            mediaItem = loadMediaItem(newContentUri);
            recycleImage();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    
    public void cancelFullImageTask() {
        if (fullImageTask != null) {
            fullImageTask.cancel(true);
            fullImageTask = null;
        }
    }
    
    public void releaseResources() {
        AppLog.debug(TAG, "clean up " + this);
        recycleImage();
        cancelDecodeTask();
        cancelFullImageTask();
        if (imageView != null) {
            // The display matrix is copied before the view reference is dropped, so a later
            // full image load can restore the zoom.
            savedMatrix = new Matrix(imageView.getDisplayMatrix());
        }
        imageView = null;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.debug(TAG, "onCreateView");
        View rootView = inflater.inflate(LayoutRes.simple_photo_viewer, container, false);
        // Saved state overrides the argument, so after recreation the last URI set by
        // setContentUri is shown instead of the first one.
        contentUri = getArguments().getParcelable("content_uri");
        if (savedInstanceState != null) {
            contentUri = savedInstanceState.getParcelable("last_visited_uri");
        }
        mediaItem = loadMediaItem(contentUri);
        imageView = (ImageViewTouch) rootView.findViewById(IdRes.imageView);
        // Double tap zoom is off and the image is fitted to the screen, leaving pinch as the only
        // zoom gesture.
        imageView.setDoubleTapEnabled(false);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        progressBar = (ProgressBar) rootView.findViewById(IdRes.progressBar);
        
        startDecodeTask();
        return rootView;
    }

    @Override
    public void onDestroyView() 
    {
        AppLog.debug(TAG, "onDestroyView");
        // Resources are released while imageView is still set, so its matrix can be saved before
        // super tears the view down.
        releaseResources();
        progressBar = null;
        super.onDestroyView();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView, so a URI changed through setContentUri survives recreation.
        outState.putParcelable("last_visited_uri", contentUri);
    }
    
    @Override
    public void onStart() {
        AppLog.debug(TAG, "onStart");
        super.onStart();
    }
}
