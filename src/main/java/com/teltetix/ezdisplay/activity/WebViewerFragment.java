/*
 * Runs a WebView with its own address bar and back, forward and stop/reload buttons, whose
 * listeners call back into the public methods here. onCreateView binds the views, enables
 * JavaScript and looks up OpenStreamingRunnable by name; only when it is found is this fragment
 * exposed to page scripts as VideoDetector. The detection scripts are raw resources loaded as
 * javascript: URLs, and a found video returns through onVideoFound, which builds the streaming
 * runnable and runs it on the UI thread. A full-screen mode hides the nav bar and the action bar.
 */
package com.teltetix.ezdisplay.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltetix.ezdisplay.resources.DrawableRes;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.MenuRes;
import com.teltetix.logging.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;

/**
 * Web browser whose page (and sketch) is captured and sent to the projector. A video that a page
 * plays is handed to the media streaming screen when that screen is part of the build.
 */
public class WebViewerFragment extends SketchFragment {
    WebView webView;
    ProgressBar progressBar;
    ImageView faviconView;
    ImageButton reloadButton;
    TextView urlEditText;
    boolean pendingFlag;
    boolean streamingEnabled;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private View navBar;
    private View exitFullScreenButton;
    private Constructor streamingOpener;

    @Override
    protected int getLayoutId() {
        return LayoutRes.web_viewer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        webView = (WebView) view.findViewById(IdRes.webView);
        progressBar = (ProgressBar) view.findViewById(IdRes.progress_bar);
        faviconView = (ImageView) view.findViewById(IdRes.favicon_image_view);
        reloadButton = (ImageButton) view.findViewById(IdRes.button_reload);
        urlEditText = (TextView) view.findViewById(IdRes.urlText);
        backButton = (ImageButton) view.findViewById(IdRes.button_back);
        forwardButton = (ImageButton) view.findViewById(IdRes.button_forward);
        navBar = view.findViewById(IdRes.nav_bar);
        exitFullScreenButton = view.findViewById(IdRes.button_exit_full_screen);

        // Needed both for the javascript: URLs that injectScript loads and for the VideoDetector
        // bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewerClient(this));
        webView.setWebChromeClient(new WebViewerChromeClient(this));
        urlEditText.setOnEditorActionListener(new UrlEditorActionListener(this));
        backButton.setOnClickListener(new WebViewerBackListener(this));
        forwardButton.setOnClickListener(new WebViewerForwardListener(this));
        reloadButton.setOnClickListener(new WebViewerStopReloadListener(this));
        exitFullScreenButton.setOnClickListener(new ExitFullScreenClickListener(this));

        // The streaming screen opens through OpenStreamingRunnable, which is there only when the
        // media streaming screen is.
        try {
            // Looked up by name so this class still loads without OpenStreamingRunnable; the
            // constructor takes this fragment and the video URL.
            streamingOpener = Class.forName("com.teltetix.ezdisplay.activity.OpenStreamingRunnable")
                    .getDeclaredConstructor(WebViewerFragment.class, String.class);
            streamingEnabled = true;
            // Registered only on success, so page scripts reach onVideoFound only when
            // streamingOpener is set.
            webView.addJavascriptInterface(this, "VideoDetector");
        } catch (ReflectiveOperationException e) {
            // Also reached when the class exists but lacks that constructor.
            streamingEnabled = false;
        }
        // The new WebView has no history yet, so both buttons start disabled.
        updateNavButtons();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(MenuRes.web_viewer, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Full screen hides both bars and shows the exit button; exitFullScreen reverses exactly
        // these three steps.
        if (item.getItemId() == IdRes.toogle_fullscreen) {
            navBar.setVisibility(View.GONE);
            getActivity().getActionBar().hide();
            exitFullScreenButton.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void exitFullScreen() {
        navBar.setVisibility(View.VISIBLE);
        getActivity().getActionBar().show();
        exitFullScreenButton.setVisibility(View.GONE);
    }

    public void goBackPage() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void goForwardPage() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    public void stopPage() {
        webView.stopLoading();
    }

    public void reloadPage() {
        webView.reload();
    }

    public void updateNavButtons() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }

    public void logBackForwardList() {
        WebBackForwardList list = webView.copyBackForwardList();
        for (int i = 0; i < list.getSize(); i++) {
            // Example: entries a, b, c with current index 1 log "  a", "* b", "  c".
            AppLog.debug("WebViewerFragment", (i == list.getCurrentIndex() ? "* " : "  ") + list.getItemAtIndex(i).getUrl());
        }
    }

    /**
     * Video detection is switched on by the host activity's meta-data "html5_video".
     */
    public boolean isHtml5VideoMetaEnabled() {
        try {
            Bundle md = getActivity().getPackageManager().getActivityInfo(getActivity().getComponentName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the activity declares none, and a missing key reads as false.
            return md != null && md.getBoolean("html5_video");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void injectDetectDynamicVideoScript() {
        injectScript(DrawableRes.detect_dynamic_video);
    }

    public void injectDetectStaticVideoScript() {
        injectScript(DrawableRes.detect_static_video);
    }

    private void injectScript(int rawId) {
        try {
            InputStream in = getResources().openRawResource(rawId);
            // The buffer is sized by available() and filled by a single read.
            byte[] script = new byte[in.available()];
            int n = in.read(script);
            in.close();
            // read returns -1 at end of stream, so Math.max keeps the length at 0 rather than
            // negative; the decoded script then runs in the current page.
            webView.loadUrl("javascript:" + new String(script, 0, Math.max(n, 0), "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the injected detection scripts, off the UI thread, with the address of a video
     * the page started to play.
     */
    @JavascriptInterface
    public void onVideoFound(String url) {
        AppLog.debug("WebViewerFragment", "onVideoFound:" + url);
        try {
            // Bridge calls arrive on a WebView thread, so the opener built from this fragment and
            // the URL runs on the UI thread.
            getActivity().runOnUiThread((Runnable) streamingOpener.newInstance(this, url));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
