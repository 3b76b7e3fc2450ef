/*
 * Button click listener that dismisses the dialog held in its public field and then clears that
 * field.
 */
package com.lanrobex.sdk.word.demo.office.error;

import android.app.Dialog;
import android.content.DialogInterface;

class DialogClickListener 
implements DialogInterface.OnClickListener
{
	public Dialog dialog;
	
	private DialogClickListener()
	{
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (this.dialog != null)
		{
			this.dialog.dismiss();
			// Clearing the reference makes any later click do nothing.
			this.dialog = null;
		}
	}		
}
