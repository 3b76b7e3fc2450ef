/*
 * Receives four inset values in the order top, left, bottom, right.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

public interface InsetsListener {
	void setInsets(int top, int left, int bottom, int right);
}
