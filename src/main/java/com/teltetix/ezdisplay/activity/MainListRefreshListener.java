/*
 * Implements callback interface c so that its a() callback makes the main list fragment refresh.
 */
package com.teltetix.ezdisplay.activity;

class MainListRefreshListener implements com.markupartist.android.widget.c {
	final MainListFragment fragment;
	MainListRefreshListener(MainListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		fragment.refresh();
	}
}
