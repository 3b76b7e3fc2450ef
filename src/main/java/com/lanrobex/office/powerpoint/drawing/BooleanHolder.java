/*
 * A mutable boolean box whose string form is just true or false.
 */
package com.lanrobex.office.powerpoint.drawing;

public final class BooleanHolder {

	public boolean value;

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
