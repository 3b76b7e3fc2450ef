package com.teltetix.ezdisplay.activity;

import android.view.View;

/**
 * Passes a click on its view to the web viewer fragment's exitFullScreen.
 */
class ExitFullScreenClickListener implements View.OnClickListener {
    final WebViewerFragment fragment;

    ExitFullScreenClickListener(WebViewerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.exitFullScreen();
    }
}
