// Plain stand-in for the old Android analytics SDK entry point (instance, tracker, send view): sends nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

public class t {
	private static t instance;

	public static synchronized t a(Context context) {
		if (instance == null) {
			instance = new t();
		}
		return instance;
	}

	public t a(String trackingId) {
		return this;
	}

	/**
	 * Sends nothing, where the analytics SDK would send a screen view.
	 */
	public void d(String view) {
	}
}
