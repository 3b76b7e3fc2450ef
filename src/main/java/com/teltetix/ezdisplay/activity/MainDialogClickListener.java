/*
 * Dialog click listener that keeps a reference to the main activity given at construction.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	MainDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
