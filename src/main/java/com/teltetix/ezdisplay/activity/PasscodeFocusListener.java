package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Makes the soft keyboard appear when the passcode field takes focus, by setting the owning dialog
 * window's soft input mode.
 */
class PasscodeFocusListener implements View.OnFocusChangeListener {
    final PasscodeDialogFragment fragment;
    final AlertDialog dialog;

    PasscodeFocusListener(PasscodeDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Losing focus leaves this mode unchanged, so the keyboard setting stays in place
            // until the dialog goes away.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
