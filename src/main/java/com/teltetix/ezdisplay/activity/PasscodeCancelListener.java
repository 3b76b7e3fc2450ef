package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

/**
 * Handles the passcode dialog's cancel button by calling onCancel on the fragment's listener.
 */
class PasscodeCancelListener implements DialogInterface.OnClickListener {
    final PasscodeDialogFragment fragment;

    PasscodeCancelListener(PasscodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener set, the click has no effect beyond the dialog's own handling.
        if (fragment.listener != null)
            fragment.listener.onCancel();
    }
}
