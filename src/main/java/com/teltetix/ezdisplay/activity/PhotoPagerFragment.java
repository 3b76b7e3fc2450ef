/*
 * Pages through the items of one media set, with each page a SimplePhotoViewerFragment kept in
 * fragments by position. onCreateView resolves the set from the media-set-path argument, records
 * its version, registers for content changes and loads every item. On a content change,
 * reloadDataIfNeeded reloads only if the data version moved, then rebinds the pages and returns to
 * the same item. Full-size image loading is kept to one page: loadPrimaryImage defers it,
 * loadPrimaryImageNow starts it for one page and cancels the rest, and a drag cancels all of them.
 */
package com.teltetix.ezdisplay.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actions.gallery3d.app.GalleryApplication;
import com.actions.gallery3d.data.ContentListener;
import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaPath;
import com.actions.gallery3d.data.MediaSet;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.logging.AppLog;
import com.teltetix.logging.ScreenUtils;

import java.util.ArrayList;

public class PhotoPagerFragment extends SketchFragment implements
		ViewPager.OnPageChangeListener, ContentListener {
	/**
	 * Delay that lets quick swipes cancel pending full image loads before any of them start.
	 */
	private static final int LOAD_PRIMARY_IMAGE_DELAY_MILLIS = 1000;
	private static final String LOG_TAG = "PhotoPagerFragment";

	private ViewPager viewPager;
	private PhotoPagerAdapter adapter;
	ArrayList<MediaItem> mediaItems;
	private MediaSet mediaSet;
	/**
	 * Compared with the set's data version to decide whether a reload is needed.
	 */
	private long mediaSetVersion;
	private int scrollState;

	PrimaryImageLoader primaryImageLoader;
	/**
	 * Keyed by pager position; keyAt is read as the page index here.
	 */
	SparseArray<SimplePhotoViewerFragment> fragments;

	public PhotoPagerFragment() {
		mediaItems = null;
		fragments = new SparseArray<SimplePhotoViewerFragment>();
	}

	private void scrollToItem(MediaPath path) {
		if (path == null) {
			return;
		}
		// The search starts near the current page. A result of -1, meaning the item is no longer
		// in the set, leaves the pager where it is.
		int i = mediaSet.indexOfItem(path, viewPager.getCurrentItem());
		if (i == -1) {
			return;
		} else {
			viewPager.setCurrentItem(i);
			return;
		}
	}

	// Loads the image at the given position after a delay, replacing any pending load.
	final void loadPrimaryImage(int i) {
		AppLog.debug(LOG_TAG, (new StringBuilder()).append(
				"loadPrimaryImage:").append(i).toString());
		// Removing the pending runnable means only the last call within one second runs: paging 3,
		// 4, 5 inside a second loads only page 5.
		if (primaryImageLoader != null) {
			viewPager.removeCallbacks(primaryImageLoader);
		}
		primaryImageLoader = new PrimaryImageLoader(this, i);
		viewPager.postDelayed(primaryImageLoader,
				LOAD_PRIMARY_IMAGE_DELAY_MILLIS);
	}

	final void loadPrimaryImageNow(int i) {
		AppLog.debug(
				LOG_TAG,
				(new StringBuilder()).append("loadPrimaryImageImp:")
						.append(i).toString());
		SimplePhotoViewerFragment viewer = (SimplePhotoViewerFragment) fragments
				.get(i);
		if (viewer != null) {
			viewer.startFullImageTask();
		}
		// Every other known page cancels its full image task, so only page i keeps loading.
		for (int j = 0; j < fragments.size(); j++) {
			if (fragments.keyAt(j) != i) {
				SimplePhotoViewerFragment otherViewer = (SimplePhotoViewerFragment) fragments
						.valueAt(j);
				if (otherViewer != null) {
					otherViewer.cancelFullImageTask();
				}
			}
		}

	}

	private MediaPath getMediaItem(int i) {
		// Returns null past the end, so a reload whose current page has no item skips the
		// scroll-back.
		if (i < mediaItems.size()) {
			return ((MediaItem) mediaItems.get(i)).getPath();
		} else {
			return null;
		}
	}

	private void destroyFragments() {
		for (int i = 0; i < fragments.size(); i++) {
			SimplePhotoViewerFragment viewer = (SimplePhotoViewerFragment) fragments
					.valueAt(i);
			if (viewer != null) {
				viewer.releaseResources();
			}
		}

	}

	private DataManager getDataManager() {
		return ((GalleryApplication) getActivity().getApplication())
				.getDataManager();
	}

	final void reloadDataIfNeeded() {
		if (mediaSet == null)
			return;
		long l = mediaSet.getDataVersion();
		AppLog.debug("PhotoPagerFragment", String.format(
				"reloadDataIfNeeded old version:%d, new version:%d",
				new Object[] { Long.valueOf(mediaSetVersion), Long.valueOf(l) }));
		// The current path is read before mediaItems is replaced, so that scrollToItem can find
		// the same item at its new index after the adapter refresh.
		if (l != mediaSetVersion) {
			mediaSetVersion = l;
			MediaPath currentPath = getMediaItem(viewPager.getCurrentItem());
			mediaItems = mediaSet.getMediaItems(0, mediaSet.getMediaItemCount());
			AppLog.debug("PhotoPagerFragment",
					(new StringBuilder()).append("reload data mediaItems size:")
							.append(mediaItems.size()).toString());
			bindFragments();
			adapter.notifyDataSetChanged();
			scrollToItem(currentPath);
		}
	}

	private void bindFragments() {
		for (int i = 0; i < fragments.size(); i++) {
			int position = fragments.keyAt(i);
			SimplePhotoViewerFragment viewer = (SimplePhotoViewerFragment) fragments
					.valueAt(i);
			if (viewer != null && position < mediaItems.size()) {
				// Viewers at positions past the end of mediaItems are skipped.
				MediaItem item = (MediaItem) mediaItems.get(position);
				if (item != null) {
					viewer.setContentUri(item
							.getContentUri());
				}
			}
		}

	}

	@Override
	public void onContentDirty() {
		AppLog.debug("PhotoPagerFragment", "onContentDirty");
		reloadDataIfNeeded();
	}

	@Override
	protected int getLayoutId() {
		return LayoutRes.photo_pager;
	}

	@Override
	public void onPageSelected(int position) {
		AppLog.debug(LOG_TAG,
				(new StringBuilder()).append("onPageSelected:").append(position)
						.toString());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	public void setMediaItems(ArrayList items) {
		mediaItems = items;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		AppLog.debug(LOG_TAG, (new StringBuilder())
				.append("onPageScrollStateChanged:").append(state).toString());
		scrollState = state;
		// 1: the user started dragging the pager
		if (scrollState == 1) {
            // Capture is paused while dragging and restarted once the pager reaches
            // SCROLL_STATE_IDLE. Other scroll states leave it as it is.
            captureView.pause();		    
			for (int j = 0; j < fragments.size(); j++) {
				SimplePhotoViewerFragment viewer = (SimplePhotoViewerFragment) fragments
						.valueAt(j);
				if (viewer != null) {
					viewer.cancelFullImageTask();
				}
			}

		} else if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
		    captureView.start();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		View view = super.onCreateView(inflater, container, bundle);
		viewPager = (ViewPager) view.findViewById(IdRes.pager);
		if(ScreenUtils.isTablet(getActivity())) {
		  // Tablets get a 20 pixel gap between pages.
		  viewPager.setPageMargin(20);
		}
		adapter = new PhotoPagerAdapter(this, getFragmentManager());
		Bundle args = getArguments();
		// Without media-set-path, mediaSet stays null, mediaItems keeps whatever setMediaItems was
		// given, and reloadDataIfNeeded returns at once.
		if (args.containsKey("media-set-path")) {
			mediaSet = getDataManager()
					.findMediaSet(args.getString("media-set-path"));
			mediaSetVersion = mediaSet.getVersion();
			mediaSet.addContentListener(this);
			setMediaItems(mediaSet.getMediaItems(0, mediaSet.getMediaItemCount()));
		}
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// index-hint chooses the starting page; if the key is absent, the pager starts at page 0.
		viewPager.setCurrentItem(args.getInt("index-hint"));
		return view;
	}

	@Override
	public void onDestroyView() {
		AppLog.debug(LOG_TAG, "onDestroyView");
		destroyFragments();
		mediaItems.clear();
		fragments.clear();
		if (mediaSet != null) {
			// The field is cleared before unregistering, so reloadDataIfNeeded finds no set from
			// this point on.
			MediaSet mediaset = mediaSet;
			mediaSet = null;
			mediaset.removeContentListener(this);
		}
		super.onDestroyView();
		return;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		viewPager.postDelayed(new ReloadDataTask(this), 100L);
	}
}
