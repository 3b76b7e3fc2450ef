/*
 * Callback that ObservedList invokes with each non-null element it returns.
 */
package com.lanrobex.office.powerpoint.collection;

public interface AccessListener {

	public void onAccess(Object o);

}
