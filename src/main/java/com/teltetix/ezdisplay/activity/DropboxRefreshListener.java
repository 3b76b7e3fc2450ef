package com.teltetix.ezdisplay.activity;

/**
 * Forwards the callback a() from interface c to the Dropbox fragment's startRefresh.
 */
class DropboxRefreshListener implements com.markupartist.android.widget.c {
    final DropboxFragment fragment;

    DropboxRefreshListener(DropboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.startRefresh();
    }
}
