package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

/**
 * A dialog button handler that clears the activity's alertDialog reference, so the activity no
 * longer holds the closed dialog.
 */
class PausedByProjectorListener implements DialogInterface.OnClickListener {
    final TabActivity activity;

    PausedByProjectorListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.alertDialog = null;
    }
}
