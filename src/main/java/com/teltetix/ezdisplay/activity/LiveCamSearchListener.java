/*
 * Links the search action view to the live view: expanding begins the search and hides the
 * overlays, and collapsing ends it and restores them. Both methods return true, so the item is
 * allowed to expand or collapse.
 */
package com.teltetix.ezdisplay.activity;

import android.view.MenuItem;

class LiveCamSearchListener implements MenuItem.OnActionExpandListener {
    final LiveCamViewerFragment fragment;

    LiveCamSearchListener(LiveCamViewerFragment liveCamViewerFragment) {
        fragment = liveCamViewerFragment;
    }

    public boolean onMenuItemActionCollapse(MenuItem item) {
        fragment.endSearch();
        fragment.enableOverlays();
        return true;
    }

    public boolean onMenuItemActionExpand(MenuItem item) {
        fragment.beginSearch();
        fragment.disableOverlays();
        return true;
    }
}
