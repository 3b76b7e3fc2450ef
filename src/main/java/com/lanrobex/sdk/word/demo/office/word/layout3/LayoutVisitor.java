/*
 * Callback for visitBackward: each HyperlinkField is passed in, and returning STOP ends the walk.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;

public interface LayoutVisitor {

	public static final int STOP = 0;
	public static final int CONTINUE = 1;

	public int visit(HyperlinkField box);
}
