/*
 * Dialog button handler that passes the typed text to fragment.wc as a password and then reloads
 * the workbook.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class ExcelPasswordListener implements DialogInterface.OnClickListener {
    final ExcelViewerFragment fragment;
    final EditText passwordInput;

    ExcelPasswordListener(ExcelViewerFragment excelViewerFragment, EditText editText) {
        fragment = excelViewerFragment;
        passwordInput = editText;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        // Set before loadWorkbook so the reload uses the typed password.
        fragment.wc.setPassword(passwordInput.getText().toString());
        fragment.loadWorkbook();
    }
}
