/*
 * Callback contract for a layout run's start, finish, errors and cancellation.
 */
package com.lanrobex.office.powerpoint.layout;

public interface LayoutListener {
	
	void start();
	
	void finish();
	
	void onError(Throwable ex); 

	boolean isCancelled();
}
