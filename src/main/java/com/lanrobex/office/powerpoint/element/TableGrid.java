package com.lanrobex.office.powerpoint.element;

/**
 * Text laid out in table cells: besides the runs, which border kinds apply to a cell.
 */
public interface TableGrid extends RecordCursor {

	/**
	 * The bits of bounds (first or last row or column, row or column banding) that apply to the
	 * cell at position.
	 */
	int cellBorders(int position, int bounds);

}
