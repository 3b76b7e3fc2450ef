/*
 * Small replacement for the outside gallery library's WakeLockHelper (com.actions.gallery3d): keeps
 * the screen on between start() and stop() while the gallery is shown.
 */
package com.actions.gallery3d.util;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

public class WakeLockHelper {
    private final Activity activity;
    private PowerManager.WakeLock wakeLock;

    public WakeLockHelper(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public void init() {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "gallery3d:WakeLockHelper");
        wakeLock.setReferenceCounted(false);
    }

    public void start() {
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    public void stop() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
