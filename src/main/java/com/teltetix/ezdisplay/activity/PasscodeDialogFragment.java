/*
 * Asks for a passcode in an OK/Cancel dialog whose only content view is an EditText.
 * onCreateDialog inflates that field, builds the dialog and passes this fragment to the confirm,
 * cancel and focus listeners. Those listeners can reach passcodeEditText and the PasscodeCallback
 * set with setListener.
 */
package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.EditText;

import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

public class PasscodeDialogFragment extends DialogFragment {
  EditText passcodeEditText;
  PasscodeCallback listener;

  public static PasscodeDialogFragment newInstance() {
    PasscodeDialogFragment fragment = new PasscodeDialogFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  public void setListener(PasscodeCallback listener) {
    this.listener = listener;
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The root of the passcode_dialog layout must be an EditText for this cast to hold. A new
    // field is inflated each time the dialog is created.
    this.passcodeEditText = (EditText) getActivity().getLayoutInflater().inflate(LayoutRes.passcode_dialog, null, false);
    AlertDialog dialog = new AlertDialog.Builder(getActivity())
      .setIcon(android.R.drawable.ic_dialog_info)
      .setTitle(ResourceIds.title_passcode_message)
      .setPositiveButton(android.R.string.ok, new PasscodeConfirmListener(this))
      .setNegativeButton(android.R.string.cancel, new PasscodeCancelListener(this))
      .setView(this.passcodeEditText)
      .create();
    // Attached after create() because PasscodeFocusListener needs the built dialog.
    this.passcodeEditText.setOnFocusChangeListener(new PasscodeFocusListener(this, dialog));
    return dialog;
  }
}
