package com.lanrobex.sdk.view.excel.view;

/**
 * Any class that wants notification of operations being performed will need to implement this interface.
 */
public interface TableListener
{
	/**
	 * Callbacks for errors, notices and readiness of the table view.
	 */
	public void onError(String error);
	
	public void onNotify(String code, String parameter);
	
	public void onReady();
}
