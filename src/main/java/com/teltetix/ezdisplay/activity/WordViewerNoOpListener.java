/*
 * Dialog button handler with an empty body, so a click has only the dialog's own default effect.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

class WordViewerNoOpListener implements DialogInterface.OnClickListener {
    final WordViewerFragment fragment;

    WordViewerNoOpListener(WordViewerFragment wordViewerFragment) {
        fragment = wordViewerFragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
