/*
 * Runnable that sets the status image to the quadrant drawable that getQuadrantResId picks from
 * the controller's current row and column counts.
 */
package com.teltetix.ezdisplay.activity;

class StatusIconUpdater implements Runnable {
	final MultiRegionsDisplayStatus status;
	StatusIconUpdater(MultiRegionsDisplayStatus status) {
		this.status = status;
	}
	
	@Override
	public void run() {
		status.statusImageView.setImageResource(status.getQuadrantResId(status.controller.getRows(), status.controller.getColumns()));
	}
}
