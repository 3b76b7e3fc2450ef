// Plain stand-in for the Word view's analytics service: registers and tracks nothing.
package com.lanrobex.sdk.word.demo.util;

import android.content.Context;

public class Analytics {

	public static void register(Context context, String company) {
	}

	public static void trackEvent(Context context, String category, String action, String label, long value) {
	}
}
