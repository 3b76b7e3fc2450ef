/*
 * All three constructors pass the application context to WebView instead of the given one, so the
 * view's context is never the caller's; finalize only delegates to super.
 */
package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NonLeakingWebView extends WebView {

	public NonLeakingWebView(Context context) {
		super(context.getApplicationContext());
	}

	public NonLeakingWebView(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
	}

	public NonLeakingWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context.getApplicationContext(), attrs, defStyle);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
