/*
 * TableListener that ignores every event. It keeps a reference to its TableView, but this class
 * itself never reads it.
 */
package com.lanrobex.sdk.view.excel.view;

/**
 * A do-nothing TableListener implementation
 */
class NoOpTableListener implements TableListener
{
	final TableView view;
	
	NoOpTableListener(final TableView view)
	{
		this.view = view;
	}

	public void onError(final String message)
	{
		// No-op
	}

	public void onNotify(final String title, final String details)
	{
		// No-op
	}
	
	public void onReady()
	{
		// No-op
	}
}
