/*
 * One button with two roles: while pendingFlag, set by WebViewerClient.onPageStarted, is true it
 * stops the load; otherwise it reloads the page.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class WebViewerStopReloadListener implements View.OnClickListener {
    final WebViewerFragment fragment;

    WebViewerStopReloadListener(WebViewerFragment webViewerFragment) {
        fragment = webViewerFragment;
    }

    public void onClick(View v) {
        if (fragment.pendingFlag) {
            fragment.stopPage();
        } else {
            fragment.reloadPage();
        }
    }
}
