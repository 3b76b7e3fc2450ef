package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

/**
 * A button handler for the paused-by-projector alert whose click has no extra effect; the dialog's
 * own button handling closes it.
 */
class PausedAlertDismissListener implements DialogInterface.OnClickListener {
    final PausedByProjectorAlert alert;

    PausedAlertDismissListener(PausedByProjectorAlert alert) {
        this.alert = alert;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
