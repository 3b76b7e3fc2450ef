/*
 * Non-cancelable info alert with the paused-by-projector message. It is built through
 * newInstanceForClass so it gets the parent class's arguments, with title id 0, which means no
 * title.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import com.teltetix.ezdisplay.resources.ResourceIds;

public class PausedByProjectorAlert extends NonCancelableDialogFragment {
	public static DialogFragment newInstance(Context context) {
		return NonCancelableDialogFragment.newInstanceForClass(context, PausedByProjectorAlert.class, 0, context.getString(ResourceIds.message_paused_by_projector),
				android.R.drawable.ic_dialog_info);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Set before super.onCreateDialog so that the builder uses this listener instead of the
		// default OK listener.
		this.setPositiveListener(new PausedAlertDismissListener(this));
		return super.onCreateDialog(savedInstanceState);
	}

}
