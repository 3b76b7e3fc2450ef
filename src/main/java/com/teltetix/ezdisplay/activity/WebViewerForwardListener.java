/*
 * Forward button handler; each click asks the fragment to go forward one page.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class WebViewerForwardListener implements View.OnClickListener {
    final WebViewerFragment fragment;

    WebViewerForwardListener(WebViewerFragment webViewerFragment) {
        fragment = webViewerFragment;
    }

    public void onClick(View v) {
        fragment.goForwardPage();
    }
}
