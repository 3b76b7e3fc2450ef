/*
 * Marks one space or tab at an absolute text position; tabIndex counts tabs only.
 */
package com.lanrobex.office.powerpoint.view.text;

class TabStop {

	public static final int SPACE = 0;

	public static final int TAB = 1;

	protected int tabIndex = 0;

	protected int kind = SPACE;

	protected int position = 0;
}
