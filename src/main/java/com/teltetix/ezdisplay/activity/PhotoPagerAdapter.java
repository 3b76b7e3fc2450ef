/*
 * Feeds a photo pager with one SimplePhotoViewerFragment per media item in the pager fragment.
 * Created fragments are cached in the pager fragment's fragments collection by position and
 * dropped from it when the base class removes that page. The page count is the size of mediaItems,
 * and the primary page is told to load its image.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.actions.gallery3d.data.MediaItem;
import com.teltetix.logging.AppLog;

public class PhotoPagerAdapter extends android.support.v13.app.h {

    final PhotoPagerFragment fragment;

    public PhotoPagerAdapter(PhotoPagerFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public Fragment a(int position) {
        AppLog.debug("PhotoPagerFragment", "getItem:" + position);
        // mediaItems must have an entry at position, or get throws.
        SimplePhotoViewerFragment thisFragment = fragment.fragments.get(position);
        MediaItem current = fragment.mediaItems.get(position);

        if (thisFragment == null) {
            thisFragment = new SimplePhotoViewerFragment();
            fragment.fragments.put(position, thisFragment);

            // A new page gets a copy of the pager's own arguments plus "content_uri"; for example,
            // the first request for position 2 creates a fragment whose content_uri is
            // mediaItems[2]'s Uri.
            Bundle arguments = new Bundle(fragment.getArguments());
            arguments.putParcelable("content_uri", current.getContentUri());
            thisFragment.setArguments(arguments);
        } else {
            // A cached fragment is reused and only pointed at the item's current Uri.
            thisFragment.setContentUri(current.getContentUri());
        }

        return thisFragment;
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        super.a(viewGroup, i, obj);
        // Removing the cache entry after the base class removes the page means the next request
        // for that position builds a new fragment.
        fragment.fragments.remove(i);
    }

    @Override
    public int b() {
        return fragment.mediaItems.size();
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        AppLog.debug("PhotoPagerFragment", "setPrimaryItem:" + position);
        super.b(container, position, object);
        // Each time a page becomes primary, the pager fragment is asked to load that page's image.
        fragment.loadPrimaryImage(position);
    }
}
