/*
 * Timer task that posts the view's scroll animator to the UI thread, and skips it when the host or
 * animator is null.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import java.util.TimerTask;

class FrameTask extends TimerTask {
	final WordView view;

	FrameTask(WordView v) {
		super();
		view = v;
	}

	@Override
	public void run() {
		ViewHost vl = view.viewListener;
		ScrollAnimator su = view.scrollUpdater;
		if (vl == null || su == null)
			return;
		vl.postToUiThread(su);
	}
}
