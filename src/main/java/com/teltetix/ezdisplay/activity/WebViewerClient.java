/*
 * Keeps WebViewerFragment's toolbar in step with page loads. onPageStarted shows the URL, progress
 * bar, favicon and a stop icon and sets pendingFlag; onPageFinished hides the bar, restores the
 * refresh icon and clears pendingFlag. The other callbacks only log, leaving the WebView's default
 * behaviour in place.
 */
package com.teltetix.ezdisplay.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltetix.ezdisplay.resources.DrawableResourceIds;
import com.teltetix.logging.AppLog;

class WebViewerClient extends WebViewClient {
    final WebViewerFragment fragment;

    WebViewerClient(WebViewerFragment webViewerFragment) {
        fragment = webViewerFragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Back and forward availability changes with history, so the buttons are refreshed here
        // too.
        fragment.updateNavButtons();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        AppLog.debug("WebViewerFragment", "onLoadResource:" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppLog.debug("WebViewerFragment", "onPageFinished:" + view.getSettings().getUserAgentString());
        if (fragment.captureView != null) {
            fragment.captureView.setIdleTimeout(1500);
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.reloadButton.setEnabled(true);
        fragment.reloadButton.setImageResource(DrawableResourceIds.ic_refresh_holo_dark);
        // Cleared so WebViewerStopReloadListener reloads instead of stopping.
        fragment.pendingFlag = false;
        fragment.updateNavButtons();
        //only check for html5 if streaming enabled
        if (fragment.streamingEnabled && fragment.isHtml5VideoMetaEnabled() && fragment.getServerAddress() != null) {
            // Runs after every finished page, so each newly loaded document gets both scripts
            // while the conditions hold.
            fragment.injectDetectDynamicVideoScript();
            fragment.injectDetectStaticVideoScript();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.urlEditText.setText(url);
        fragment.progressBar.setVisibility(View.VISIBLE);
        if (favicon != null) {
            fragment.faviconView.setImageBitmap(favicon);
        } else {
            // Without a favicon the launcher icon is shown, so the previous page's icon does not
            // linger.
            fragment.faviconView.setImageResource(DrawableResourceIds.ic_launcher);
        }
        fragment.reloadButton.setImageResource(DrawableResourceIds.ic_stop_holo_dark);
        fragment.reloadButton.invalidate();
        // Set so WebViewerStopReloadListener stops the load instead of reloading, until
        // onPageFinished clears it.
        fragment.pendingFlag = true;
        fragment.updateNavButtons();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppLog.debug("WebViewerFragment", "onReceivedError: code=" + errorCode + ", description=" + description + ", failingUrl =" + failingUrl);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        AppLog.debug("WebViewerFragment", "shouldInterceptRequest:" + url);
        // Returning null lets the WebView fetch every resource itself.
        return null;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        AppLog.debug("WebViewerFragment", "shouldOverrideKeyEvent:" + event);
        // false leaves every key event to the WebView.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.debug("WebViewerFragment", "shouldOverrideUrlLoading:" + url);
        fragment.logBackForwardList();
        // false lets the WebView load the URL itself.
        return false;
    }

}
