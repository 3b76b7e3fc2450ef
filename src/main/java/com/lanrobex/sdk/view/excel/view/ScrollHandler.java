/*
 * Handler that turns each message into a scroll of the TableView, taking the x and y deltas from
 * arg1 and arg2.
 */
package com.lanrobex.sdk.view.excel.view;

import android.os.Handler;
import android.os.Message;

/**
 * Internal handler for scroll requests
 */
class ScrollHandler extends Handler
{
	final TableView view;
	
	ScrollHandler(final TableView view)
	{
		this.view = view;
	}
	
	@Override
	public void handleMessage(final Message msg)
	{
		view.scrollBy(msg.arg1, msg.arg2);
	}
}
