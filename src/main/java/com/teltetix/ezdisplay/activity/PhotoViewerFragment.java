/*
 * Shows one zoomable image from a content Uri and shows it again each time the fragment starts.
 * The Uri comes from the content_uri argument, from saved state, or from the image picker launched
 * from the options menu. loadImage decodes the Uri into the ImageViewTouch and restarts
 * captureView. onDestroyView keeps the current zoom matrix and recycles the bitmap, and onStart
 * reloads the image with that matrix. When there is no Uri, it asks MediaItemResolver to load the
 * start_pix_viewer resource for the server's version, address and port.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.ezdisplay.resources.DrawableRes;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.MenuRes;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.logging.AppLog;
import com.teltetix.logging.ImageSaver;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoViewerFragment extends SketchableBaseFragment {
  private ImageViewTouch imageView;
  private Uri lastUri;
  private Matrix savedMatrix;
  /**
   * Holds the single entry "image".
   */
  public static final ArrayList mimeTypes;
  
  static {
    mimeTypes = new ArrayList();
    mimeTypes.add("image");
  }

  private void loadImage(Uri uri, Matrix matrix) {
    try {
      imageView.clear();
      Bitmap bitmap;
      try {
        // If a full-size decode runs out of memory, it is retried with ImageSaver's sampled load.
        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
      }
      catch (OutOfMemoryError outofmemoryerror) {
        outofmemoryerror.printStackTrace();
        bitmap = ImageSaver.loadSampledBitmap(uri, getActivity());
      }
      // A null matrix gives the view's default fit; the last argument caps zoom at 1.5.
      imageView.setImageBitmap(bitmap, matrix, ImageViewTouchBase.ZOOM_INVALID, 1.5F);
      if (captureView != null) {
        // captureView is restarted only after a successful load; onStart stops it before calling
        // this method.
        captureView.start();
      }
    }
    catch (FileNotFoundException filenotfoundexception) {
      filenotfoundexception.printStackTrace();
    }
    catch (IOException ioexception) {
      ioexception.printStackTrace();
    }
    catch (OutOfMemoryError oom) {
      oom.printStackTrace();
      ExceptionAlertDialogFragment.newInstance((new StringBuilder()).append(getString(ResourceIds.title_exception_dialog)).append(" - ").append(oom.getClass().getName()).toString(), oom).show(getFragmentManager(), "ExceptionAlertDialogFragment");
    }
  }

  private void recycleImage() {
    Drawable drawable = imageView.getDrawable();
    // Both drawable types the view may hold have their bitmap recycled; any other drawable is only
    // cleared.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().recycle();
    }
    else if (drawable instanceof FastBitmapDrawable) {
      ((FastBitmapDrawable) drawable).getBitmap().recycle();
    }
    imageView.clear();
    // After this, imageView is null, so disconnect skips its work once the view is gone.
    imageView = null;
  }

  @Override
  protected int getLayoutId() {
    return LayoutRes.photo_viewer;
  }

  @Override
  protected void onSketchShown(SketchView sketchView) {
    if (captureView != null) {
      captureView.start();
    }
    
  }

  @Override
  protected void disconnect() {
    // Capture is stopped and the start_pix_viewer image sent only when no image is shown.
    if ((imageView != null) && (imageView.getDrawable() == null)) {
      if (captureView != null) {
        captureView.stop();
      }
      MediaItemResolver.loadRawResource(getResources(), DrawableRes.start_pix_viewer, getServerVersion(), getServerAddress(), getServerPort());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 matches the picker launched in onOptionsItemSelected. A new pick drops the
    // saved zoom matrix.
    if ((requestCode == 0) && (Activity.RESULT_OK == resultCode)) {
      lastUri = data.getData();
      savedMatrix = null;
      loadImage(this.lastUri, this.savedMatrix);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
    super.onCreateOptionsMenu(menu, menuinflater);
    // The menu item is shown unless the argument is explicitly false.
    if (getArguments().getBoolean("show_open_file_menu_item", true))  {
      menuinflater.inflate(MenuRes.photo_viewer, menu);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLog.debug("PhotoViewerFragment", "onCreateView");
    View view = super.onCreateView(inflater, container, savedInstanceState);
    lastUri = ((Uri) getArguments().getParcelable("content_uri"));
    if (savedInstanceState != null) {
      // Saved state takes precedence over the argument, so a picked image survives recreation.
      lastUri = ((Uri) savedInstanceState.getParcelable("last_visited_uri"));
    }
    this.imageView = ((ImageViewTouch) view.findViewById(IdRes.imageView));
    return view;
  }

  @Override
  public void onDestroyView() {
    AppLog.debug("PhotoViewerFragment", "onDestroyView");
    // Copied before recycleImage nulls the view; the matrix is applied again by the next onStart.
    savedMatrix = new Matrix(imageView.getDisplayMatrix());
    recycleImage();
    super.onDestroyView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuitem) {
    boolean result = false;
    if (menuitem.getItemId() == IdRes.choose_photo)  {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.setType("image/*");
      try {
        startActivityForResult(intent, 0);
      }
      catch (ActivityNotFoundException activitynotfoundexception) {
        // A null title falls back to title_res_id, which is absent and so reads as 0, so this
        // alert shows no title.
        NonCancelableDialogFragment.newInstanceWithTitle(null, activitynotfoundexception.getLocalizedMessage(), android.R.drawable.ic_dialog_alert).show(getFragmentManager(), "NonCancelableDialogFragment");
      }
      // The item counts as handled even when no picker activity exists.
      result = true;
    }
    return result;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("last_visited_uri", lastUri);
  }

  @Override
  public void onStart() {
    AppLog.debug("PhotoViewerFragment", "onStart");
    super.onStart();
    // Capture stops first; loadImage restarts it only once the bitmap is set.
    if (captureView != null) {
      captureView.stop();
    }
    if (lastUri != null)  {
      loadImage(lastUri, savedMatrix);
    }
    else  {
      MediaItemResolver.loadRawResource(getResources(), DrawableRes.start_pix_viewer, getServerVersion(), getServerAddress(), getServerPort());
    }
  }
}
