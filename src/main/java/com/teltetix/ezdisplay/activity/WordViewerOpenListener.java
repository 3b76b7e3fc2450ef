/*
 * Dialog button handler that passes the text typed into the EditText to fragment.openDocument;
 * unlike the cancel handler, it does not cancel the dialog.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class WordViewerOpenListener implements DialogInterface.OnClickListener {
    final WordViewerFragment fragment;
    final EditText input;

    WordViewerOpenListener(WordViewerFragment wordViewerFragment, EditText editText) {
        fragment = wordViewerFragment;
        input = editText;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        fragment.openDocument(input.getText().toString());
    }
}
