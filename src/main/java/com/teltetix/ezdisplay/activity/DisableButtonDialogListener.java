/*
 * Dialog button handler that disables the streaming fragment's play/pause button, whatever button
 * index it receives.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

class DisableButtonDialogListener implements DialogInterface.OnClickListener {
	final MediaStreamingFragment fragment;
	DisableButtonDialogListener(MediaStreamingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.playPauseButton.setEnabled(false);
	}
}
