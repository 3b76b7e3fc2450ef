/*
 * A space or tab stop from JustificationState, with its text position and tab order.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

class TabStop {
	static final int TYPE_SPACE = 0;
	static final int TYPE_TAB = 1;

	protected int type;
	protected int position;
	protected int tabIndex;

	protected TabStop() {
		this.type = 0;
		this.position = 0;
		this.tabIndex = 0;
	}

}
