/*
 * Callback that receives the status object; StatusClickListener fires it when the status view is
 * clicked.
 */
package com.teltetix.ezdisplay.activity;

public interface MultiRegionsStatusListener {
	void onStatusChanged(MultiRegionsDisplayStatus status);
}
