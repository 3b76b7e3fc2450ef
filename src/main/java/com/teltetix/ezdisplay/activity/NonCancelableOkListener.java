/*
 * Dialog button handler that finishes the hosting activity of the non-cancelable dialog through
 * MiscUtils.finishWithBackStack, whichever button index arrives.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

import com.teltetix.logging.MiscUtils;

class NonCancelableOkListener implements DialogInterface.OnClickListener {
	final NonCancelableDialogFragment fragment;

	NonCancelableOkListener(NonCancelableDialogFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MiscUtils.finishWithBackStack(fragment.getActivity());
	}
}
