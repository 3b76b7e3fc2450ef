/*
 * Runnable posted by CaptureView that invalidates it, forcing a captured frame, then schedules its
 * next run.
 */
package com.teltetix.ezdisplay.view;

import com.teltetix.logging.AppLog;

class PeriodicUpdater implements Runnable {
	final CaptureView view;
	PeriodicUpdater(CaptureView view) {
		this.view = view;
	}
	@Override
	public void run() {
		AppLog.debug("CaptureView", "PeriodicalUpdate invalidate");
		view.invalidate();
		view.schedulePeriodicUpdate();
	}
}
