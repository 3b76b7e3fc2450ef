package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

/**
 * Handles the passcode dialog's confirm button by passing the typed text to the fragment's
 * listener.
 */
class PasscodeConfirmListener implements DialogInterface.OnClickListener {
    final PasscodeDialogFragment fragment;

    PasscodeConfirmListener(PasscodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty field is passed on as an empty string, not null.
        if (fragment.listener != null)
            fragment.listener.onPasscodeEntered(fragment.passcodeEditText.getText().toString());
    }
}
