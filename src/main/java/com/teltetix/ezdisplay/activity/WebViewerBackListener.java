/*
 * Back button handler; each click asks the fragment to go back one page.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class WebViewerBackListener implements View.OnClickListener {
    final WebViewerFragment fragment;

    WebViewerBackListener(WebViewerFragment webViewerFragment) {
        fragment = webViewerFragment;
    }

    public void onClick(View v) {
        fragment.goBackPage();
    }
}
