/*
 * Gallery used for picking. It opens an album page, uses the standard action bar navigation mode
 * and lets the current state build and handle the options menu. Item selections are ignored here.
 */
package com.teltetix.ezdisplay.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.actions.gallery3d.app.AlbumPage;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;
import com.actions.gallery3d.ui.GLRoot;

public class GalleryPickerFragment extends GalleryFragmentBase {

    @Override
    protected void startInitialState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("get-contents", true);
        bundle.putInt("type-bits", 5);
        bundle.putString("media-path", getDataManager().getMediaPath(5));
        getStateManager().startState(AlbumPage.class, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onItemSelected(MediaItem item, MediaSet mediaSet, int currentIndex) {
        // ignored
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu's contents come from the current state.
        getStateManager().createOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        GLRoot root = getGLRoot();
        root.lockRenderThread();
        try {
            // Returns the state manager's answer, and the render lock is released even if handling
            // throws.
            return getStateManager().itemSelected(item);
        } finally {
            root.unlockRenderThread();
        }
    }
}
