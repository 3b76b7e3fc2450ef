/*
 * Dialog key listener that consumes every Back key event by returning true, so the dialog's
 * default Back handling never runs; any other key returns false and is handled normally.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
	final NonCancelableDialogFragment fragment;

	BackKeyDismissListener(NonCancelableDialogFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) 
		{
			return true;
		}
		return false;
	}
}
