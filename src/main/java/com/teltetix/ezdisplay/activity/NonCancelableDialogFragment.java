/*
 * Builds an alert dialog with a single OK button that the user cannot dismiss by cancelling or by
 * touching outside it. The static factories pack the title, message and icon into the arguments
 * bundle, and onCreateDialog reads them back from there. The OK listener is held only in a field,
 * so it must be set before onCreateDialog runs, by the caller or by a subclass.
 */
package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class NonCancelableDialogFragment extends DialogFragment {
	private DialogInterface.OnClickListener positiveListener;

	public static NonCancelableDialogFragment newInstance(int titleResId, String message, int iconId) {
		NonCancelableDialogFragment fragment = new NonCancelableDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("title_res_id", titleResId);
		bundle.putString("message", message);
		bundle.putInt("icon", iconId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Fragment.instantiate creates an instance of class k with these arguments, so subclasses
	 * reuse the same keys. k must extend this class, or the cast fails.
	 */
	public static NonCancelableDialogFragment newInstanceForClass(Context context, Class k, int titleResId, String message, int iconId) {
		Bundle bundle = new Bundle();
		bundle.putInt("title_res_id", titleResId);
		bundle.putString("message", message);
		bundle.putInt("icon", iconId);
		return (NonCancelableDialogFragment) Fragment.instantiate(context, k.getName(), bundle);
	}
	
	/**
	 * With a null title, onCreateDialog falls back to the title_res_id key, which is absent here,
	 * so the dialog shows no title.
	 */
	public static NonCancelableDialogFragment newInstanceWithTitle(String title, String message, int iconId) {
		NonCancelableDialogFragment fragment = new NonCancelableDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putInt("icon", iconId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public void setPositiveListener(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();

		String title = bundle.getString("title");
		// An explicit title string wins over the resource id, and a resource id of 0 means no
		// title: for example, newInstance(0, msg, icon) leaves title null.
		if (title == null) {
			if (bundle.getInt("title_res_id") != 0) {
				title = getActivity().getString(
						bundle.getInt("title_res_id"));
			}
		}
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setIcon(bundle.getInt("icon"))
				.setMessage(bundle.getString("message"))
				.setCancelable(false)
				.setPositiveButton(
						android.R.string.ok,
						this.positiveListener != null ? this.positiveListener : new NonCancelableOkListener(this))
				.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new BackKeyDismissListener(this));
		return dialog;
	}

}
