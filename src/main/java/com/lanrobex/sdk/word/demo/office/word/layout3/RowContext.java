/*
 * Bundles a table, its metrics rectangle and a cell cursor with the ParagraphRenderer that owns
 * them; the LayoutNode constructor argument is not stored.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.view.support.IntRect;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.TableBox;
import com.lanrobex.sdk.word.demo.office.word.table.CellCursor;

class RowContext {
	final ParagraphRenderer layout;
	protected IntRect metrics;
	protected TableBox table;
	protected CellCursor cellRef;
	
	protected RowContext(ParagraphRenderer layout, TableBox table, LayoutNode cursor,IntRect metrics, CellCursor cellRef) {
		this.layout = layout;
		this.table = table;
		this.metrics = metrics;
		this.cellRef = cellRef;
	}

}
