// Stand-in for outside code: the URL fix-up the web viewer calls on typed text
// (com.android.a.a_2.a(String)). It hands on to the framework's URLUtil, which does the work.
package com.android.a;

import android.webkit.URLUtil;

public class a_2 {
    /**
     * Turns typed text into an address the web view can load ("example.com" gives
     * "http://example.com/"); null when the text is empty, holds spaces (words, not an address)
     * or cannot be made into one.
     */
    public static String a(String text) {
        String t = text == null ? "" : text.trim();
        if (t.length() == 0 || t.matches(".*\\s.*")) {
            return null;
        }
        String url = URLUtil.guessUrl(t);
        return URLUtil.isValidUrl(url) ? url : null;
    }
}
