/*
 * Runnable that ErrorDialogs.showMessageDialog posts to the UI thread. It calls showDialog with
 * the stored activity, message and listener, and if that throws it calls the listener's onDismiss
 * with a null dialog instead.
 */
package com.lanrobex.sdk.word.demo.office.error;

import android.app.Activity;
import android.content.DialogInterface;

class ShowDialogTask 
implements Runnable
{
	Activity activity;
	String message;
	DialogInterface.OnDismissListener listener;
	
	public ShowDialogTask(Activity activity, String message, DialogInterface.OnDismissListener listener)
	{
		this.activity = activity;
		this.message = message;
		this.listener = listener;
	}

	public void run()
	{
		try {
			showDialog(activity, message, listener);
		} catch (Throwable t) {
			if (listener != null)
				listener.onDismiss(null);
		}
	}
	
	private static void showDialog(Activity activity, String message, DialogInterface.OnDismissListener listener)
	{
	}
}
