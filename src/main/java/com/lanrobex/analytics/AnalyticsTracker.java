package com.lanrobex.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.t;

import java.util.HashMap;

public class AnalyticsTracker {

	private static AnalyticsTracker instance;

	private static final boolean DEBUG_ENABLED = true;

	private static final String TRACKING_ID = "UA-00000000-0";

	/**
	 * Created on the first call. Later calls return the same instance whatever context they pass.
	 */
	public static AnalyticsTracker getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsTracker(context);
		}
		return (instance);
	}

	private AnalyticsTracker(Context context) {
	}

	/**
	 * Does nothing.
	 * 
	 * @param context
	 *            The current context
	 */
	@Deprecated
	public void startSession(Context context) {
	}

	/**
	 * Does nothing.
	 * 
	 * @param context
	 *            The current context
	 */
	@Deprecated
	public void stopSession(Context context) {
	}

	@Deprecated
	public void activityStart(Activity activity) {
	}

	@Deprecated
	public void activityStop(Activity activity) {
	}

	/**
	 * Track a plain event. No accurate timing value is recorded.
	 */
	public void trackPageView(Context context, String event) {
		// This is the only method here that sends anything. Every page view goes out under
		// TRACKING_ID.
		t.a(context).a(TRACKING_ID).d(event);
	}

	/**
	 * Does nothing.
	 */
	@Deprecated
	public void trackTiming(Context context, String event) {
	}

	/**
	 * Does nothing.
	 */
	public void trackEvent(Context context, String eventAction, HashMap data) {
	}

	/**
	 * Does nothing.
	 */
	@Deprecated
	public void trackException(Context context, String event) {

	}
}
