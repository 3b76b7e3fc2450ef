/*
 * Feeds WebView page events to WebViewerFragment's toolbar: load progress drives the progress bar,
 * and received icons replace the favicon. Console messages are logged, with "EVENT -- Finish"
 * logged at info level.
 */
package com.teltetix.ezdisplay.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teltetix.logging.AppLog;

class WebViewerChromeClient extends WebChromeClient {
    final WebViewerFragment fragment;

    WebViewerChromeClient(WebViewerFragment webViewerFragment) {
        fragment = webViewerFragment;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks every message as handled, including null ones, so the WebView does
        // not log them itself.
        if (consoleMessage != null) {
            if (consoleMessage.message() != null) {
                String msg = consoleMessage.message();
                if (msg.equalsIgnoreCase("EVENT -- Finish")) {
                    AppLog.info("WebViewerFragment", "---> Finishing . . .");
                } else {
                    AppLog.debug("WebViewerFragment", " **Console [" + consoleMessage.sourceId() + "] (" + consoleMessage.lineNumber() + ") [" + consoleMessage.message() + "]");
                }
            }
        }
        return true;
    }

    @Override
    public boolean onJsTimeout() {
        AppLog.debug("WebViewerFragment", "onJsTimeout");
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden rather than filled; any lower value shows the bar and sets it.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.INVISIBLE);
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(newProgress);
            fragment.progressBar.invalidate();
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // A null icon keeps whatever favicon is shown, such as the launcher icon set by
        // WebViewerClient.onPageStarted.
        if (icon != null) {
            fragment.faviconView.setImageBitmap(icon);
        }
    }
}
