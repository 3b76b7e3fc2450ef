/*
 * Callback that receives a journal's combined read (1) and write (2) lock flags after each change.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

public interface StateListener {

	void onStatusChanged(int flags);
}
