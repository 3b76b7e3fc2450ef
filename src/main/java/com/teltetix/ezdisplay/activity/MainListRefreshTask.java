/*
 * Runnable that, once the fragment has a refresh view, tells the adapter its data changed and then
 * calls c on that view.
 */
package com.teltetix.ezdisplay.activity;

class MainListRefreshTask implements Runnable {
	final MainListFragment fragment;
	MainListRefreshTask(MainListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.refreshView!=null) {
			fragment.adapter.notifyDataSetChanged();
			fragment.refreshView.c();
		}				
	}
}
