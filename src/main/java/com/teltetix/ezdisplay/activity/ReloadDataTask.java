package com.teltetix.ezdisplay.activity;

/**
 * Asks the photo pager fragment to reload its data if it decides that is needed.
 */
class ReloadDataTask implements Runnable {
    final PhotoPagerFragment fragment;

    ReloadDataTask(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadDataIfNeeded();
    }
}
