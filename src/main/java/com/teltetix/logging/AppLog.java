/*
 * Static logging helpers: info and error forward to Android's Log at those levels, while debug
 * drops every message.
 */
package com.teltetix.logging;

import android.util.Log;

public class AppLog {
    // Debug output is disabled.
    public static void debug(String tag, String message) {
    }
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
