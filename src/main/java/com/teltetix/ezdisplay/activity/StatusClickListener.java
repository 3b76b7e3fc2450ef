/*
 * Click handler that passes the click on to the status object's listener as a status change, and
 * is skipped when no listener is set.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class StatusClickListener implements View.OnClickListener {
	final MultiRegionsDisplayStatus status;
	StatusClickListener(MultiRegionsDisplayStatus status) {
		this.status = status;
	}

	@Override
	public void onClick(View v) {
		if (status.statusListener!=null) {
			status.statusListener.onStatusChanged(status);
		}
	}
}
