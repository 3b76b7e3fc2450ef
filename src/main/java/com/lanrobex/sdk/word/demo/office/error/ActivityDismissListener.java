/*
 * Dismiss listener that finishes the stored activity whenever it is called, including the calls
 * with a null dialog that ErrorDialogs makes when showing a dialog fails.
 */
package com.lanrobex.sdk.word.demo.office.error;

import android.app.Activity;
import android.content.DialogInterface;

class ActivityDismissListener 
implements DialogInterface.OnDismissListener
{
	Activity activity;
	
	public ActivityDismissListener(Activity a)
	{
		activity = a;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		activity.finish();
	}
}
