/*
 * Reports a failure in a dialog: newInstance packs the title and the throwable's stack trace text
 * into the fragment's arguments, and onCreateDialog reads both back when the framework builds the
 * dialog.
 */
package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;

/**
 * Shows an error: the given title and the error with its stack trace.
 */
public class ExceptionAlertDialogFragment extends DialogFragment {

    public static DialogFragment newInstance(String title, Throwable throwable) {
        ExceptionAlertDialogFragment fragment = new ExceptionAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // Only the trace text is stored, so the arguments hold plain strings that the dialog reads
        // back even after the fragment is recreated.
        bundle.putString("message", Log.getStackTraceString(throwable));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // OK has a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(bundle.getString("title"))
                .setMessage(bundle.getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
