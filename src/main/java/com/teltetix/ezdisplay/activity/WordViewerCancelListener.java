/*
 * Dialog button handler that cancels the dialog and pops the back stack, taking the user from
 * WordViewerFragment back to the previous entry.
 */
package com.teltetix.ezdisplay.activity;

import android.content.DialogInterface;

class WordViewerCancelListener implements DialogInterface.OnClickListener {
    final WordViewerFragment fragment;

    WordViewerCancelListener(WordViewerFragment wordViewerFragment) {
        fragment = wordViewerFragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        fragment.getFragmentManager().popBackStack();
    }
}
