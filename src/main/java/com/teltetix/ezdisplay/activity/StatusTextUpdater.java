/*
 * Runnable that shows the controller's layout as rows-columns text; for example, 2 rows and 1
 * column display as 2-1.
 */
package com.teltetix.ezdisplay.activity;

class StatusTextUpdater implements Runnable {
	final MultiRegionsDisplayStatus status;
	StatusTextUpdater(MultiRegionsDisplayStatus status) {
		this.status = status;
	}

	@Override
	public void run() {
		status.statusTextView.setText(String.format("%d-%d", status.controller.getRows(),status.controller.getColumns()));
	}
}
