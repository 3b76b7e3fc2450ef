/*
 * Leaves the web viewer's full-screen mode and replaces the activity's content with a
 * MediaStreamingFragment for one media URL. It passes the fragment's server version, address and
 * port, and the WebView's user agent, and hides the streamer's open-file menu item.
 */
package com.teltetix.ezdisplay.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;

class OpenStreamingRunnable implements Runnable {
    final WebViewerFragment fragment;
    final String url;

    OpenStreamingRunnable(WebViewerFragment webViewerFragment, String mediaUrl) {
        fragment = webViewerFragment;
        url = mediaUrl;
    }

    public void run() {
        fragment.exitFullScreen();
        MediaStreamingFragment streamer = new MediaStreamingFragment();
        Bundle arguments = new Bundle();
        arguments.putString("com.teltetix.remote.MediaStreamingFragment.server_version", fragment.getServerVersion());
        arguments.putString("com.teltetix.remote.MediaStreamingFragment.server_address", fragment.getServerAddress());
        arguments.putInt("com.teltetix.remote.MediaStreamingFragment.server_port_number", fragment.getServerPort());
        arguments.putBoolean("show_open_file_menu_item", false);
        streamer.setArguments(arguments);
        streamer.setMediaUrl(url);
        streamer.setUserAgent(fragment.webView.getSettings().getUserAgentString());
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.replace(android.R.id.content, streamer);
        // Back pops this transaction and returns to the web viewer.
        ft.addToBackStack(null);
        ft.commit();
    }
}
