package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewerFragmentTest extends StandInHub {

    private WebViewerFragment openWeb() throws Exception {
        openTab(ResourceIds.title_web_viewer);
        return (WebViewerFragment) hub.getFragmentManager().findFragmentByTag("com.teltetix.remote.TabActivity.web_viewer");
    }

    private void go(WebViewerFragment web, String text) {
        web.urlEditText.setText(text);
        web.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    @Test
    public void addressWithoutSchemeLoadsAndFramesReachProjector() throws Exception {
        WebViewerFragment web = openWeb();
        go(web, "127.0.0.1/index.html");
        assertEquals("http://127.0.0.1/index.html", shadowOf(web.webView).getLastLoadedUrl());
        shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks();
        drawScreen();
        assertTrue(awaitReceived("frame", 1).length >= 1);
    }
}
