/*
 * Static entry points for reporting an error from an activity. One way starts ErrorActivity with
 * the text under EXTRA_ERROR and finishes the caller; the other posts a ShowDialogTask to the UI
 * thread. The variants that take a throwable first turn it into text with getErrorMessage. The
 * AndFinish variants pass an ActivityDismissListener, and each failure path calls the listener
 * with a null dialog, so the activity is still finished when showing the dialog throws.
 */
package com.lanrobex.sdk.word.demo.office.error;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanrobex.sdk.word.demo.office.ErrorActivity;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;

public class ErrorDialogs
{
	/**
	 * Intent extra key under which showErrorActivity passes the error text to ErrorActivity.
	 */
	public final static String EXTRA_ERROR = "com.lanrobex.sdk.word.demo.office.error";
	
	/**
	 * Unwraps nested XmlParseException causes down to the innermost one; the returned message is
	 * always empty.
	 */
	public static String getErrorMessage(Context context, Throwable t)
	{
		// unwrap nested parse exceptions; no message text is produced
		while (t instanceof XmlParseException) {
			if (((XmlParseException)t).getException() != null && t instanceof XmlParseException) {
				t = ((XmlParseException)t).getException();
			} else {
				break;
			}
		}

		return "";
	}
	
	static public void clearError()
	{
	}

	static public void showErrorActivity(Activity activity, String error)
	{
		System.gc();
		System.gc();
		System.gc();

		// A null error only finishes the activity; openErrorActivityForThrowable never takes this
		// branch, because getErrorMessage returns an empty string, not null.
		if (error == null) {
			activity.finish();
		} else {
			Intent errIntent = new Intent(activity, ErrorActivity.class);
			errIntent.putExtra(EXTRA_ERROR, error);
			activity.startActivity(errIntent);
			activity.finish();
		}
	}
	
	static public void showMessageDialog(Activity activity, String message, DialogInterface.OnDismissListener listener)
	{
		try {
			// The dialog work runs on the UI thread through ShowDialogTask; if posting it throws,
			// the listener is still called with a null dialog so its follow-up action, such as
			// finishing the activity, happens.
			activity.runOnUiThread(new ShowDialogTask(activity, message, listener));
		} catch (Throwable t) {
			if (listener != null)
				listener.onDismiss(null);
		}
	}

	static public void showError(Activity activity, Throwable t)
	{
		showThrowableDialog(activity, t, null);
		t.printStackTrace();
	}

	static public void showThrowableDialog(Activity activity, Throwable t, DialogInterface.OnDismissListener listener)
	{
		try {
			showMessageDialog(activity, getErrorMessage(activity, t), listener);
		} catch (Throwable t2) {
			if (listener != null)
				listener.onDismiss(null);
		}
	}

	static public void openErrorActivity(Activity activity, String error)
	{
		showErrorActivity(activity, error);
	}
	
	static public void openErrorActivityForThrowable(Activity activity, Throwable t)
	{		
		showErrorActivity(activity, getErrorMessage(activity, t));
	}

	static public void showErrorDialogAndFinish(Activity activity, String error)
	{
		showMessageDialog(activity, error, new ActivityDismissListener(activity));
	}

	static public void reportError (Activity activity, Throwable t)
	{
		openErrorActivityForThrowable(activity, t);
	}

	static public void showThrowableDialogAndFinish (Activity activity, Throwable t)
	{
		showThrowableDialog(activity, t, new ActivityDismissListener(activity));
	}
}
