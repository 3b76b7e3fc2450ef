package com.lanrobex.office.monitor;

import android.util.Log;

/**
 * Watches the life of an object that holds native resources: the owner marks each stage, stops
 * the monitor when it releases them, and finishes it when it is collected. Finishing a monitor
 * that was never stopped logs the last stage reached.
 */
public class LifecycleMonitor {
	private static final String TAG = "LifecycleMonitor";
	private String lastMark = "created";
	private boolean stopped;

	private LifecycleMonitor() {
	}

	public static LifecycleMonitor obtain() {
		return new LifecycleMonitor();
	}

	public void mark(String stage) {
		lastMark = stage;
	}

	/**
	 * Call when the native resources are released, so that finish() stays quiet.
	 */
	public void stop() {
		stopped = true;
	}

	/**
	 * Call when the owner is collected. After stop() it logs nothing; with no mark() the logged
	 * stage is "created".
	 */
	public void finish() {
		if (!stopped) {
			Log.w(TAG, "Collected without release; last stage: " + lastMark);
		}
	}
}
