/*
 * Dialog button handler that cancels the dialog and pops the back stack, taking the user from
 * ExcelViewerFragment back to the previous entry.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

class ExcelCancelListener implements DialogInterface.OnClickListener {
    final ExcelViewerFragment fragment;

    ExcelCancelListener(ExcelViewerFragment excelViewerFragment) {
        fragment = excelViewerFragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        fragment.getFragmentManager().popBackStack();
    }
}
