package com.lanrobex.office.powerpoint.view.table;

/**
 * Position of a cell inside the table.
 */
public class CellExtent {

	/** summed widths of the cells before the cell in its row */
	int offsetX;

	/** summed heights of the rows above the cell */
	int offsetY;

}
