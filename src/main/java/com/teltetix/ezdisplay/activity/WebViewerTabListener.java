package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.os.Bundle;

/**
 * A tab listener for the web viewer tab, with a fixed fragment tag and WebViewerFragment as the
 * fragment class. When the base class reports the fragment created, it is cast and passed to
 * onWebViewerSelected, which does nothing here and can be overridden.
 */
public class WebViewerTabListener extends TabActivityTabListener {
    final TabActivity activity;
    public WebViewerTabListener(TabActivity activity,
                               Bundle bundle) {
        super(activity,
                activity,
                "com.teltetix.remote.TabActivity.web_viewer",
                WebViewerFragment.class,
                bundle);
        this.activity = activity;
    }

    @Override
    protected void onFragmentCreated(Fragment fragment) {
        // The cast holds because WebViewerFragment is the class given to the base constructor.
        onWebViewerSelected((WebViewerFragment)fragment);
    }

    protected void onWebViewerSelected(WebViewerFragment fragment) {
    }
}
