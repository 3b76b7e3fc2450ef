package com.lanrobex.sdk.word.demo.office.word.table;

import java.util.ListIterator;

public class TableCellIterator extends TableCursor {
	final Cell cell;
	
	protected TableCellIterator(Cell root, ListIterator lines, Line runningLine,
			ListIterator boxes, int height, int length) {
		super(root, lines, runningLine, boxes, height, length);
		this.cell = root;
	}

	/**
	 * The content in the cell start after the top padding
	 * 
	 * @return The cursor height in the cell including the top padding
	 * 
	 */
	public int getCursorHeight() {
		// Reports the height in cell coordinates, the reverse of the top-padding subtraction in
		// Cell.findIterator.
		return super.getCursorHeight() + cell.topPadding;
	}
}
