/*
 * Describes a block of sheet cells and its active cell, where a span from 0 to Integer.MAX_VALUE
 * with its unbounded flag set stands for whole rows or whole columns. The setters reshape the
 * block, extend grows a bounded one, and read and write move the same eight fields in one fixed
 * order.
 */
package com.lanrobex.sdk.view.excel.view;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class CellRange implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	public int firstRow = 0;
	public int firstCol = 0;
	public int lastRow = 0;
	public int lastCol = 0;

	public int activeRow = 0;
	public int activeCol = 0;
	public boolean rowEndUnbounded = false;
	public boolean colEndUnbounded = false;

	/**
	 * Only rowEndUnbounded is set here; colEndUnbounded and activeRow keep their previous values.
	 */
	public void setColumns(int firstCol, int lastCol, int active) {
		this.rowEndUnbounded = true;
		this.firstRow = 0;
		this.firstCol = firstCol;
		this.lastRow = Integer.MAX_VALUE;
		this.lastCol = lastCol;
		this.activeCol = active;
	}

	/**
	 * Grows the block to cover the given corners and does nothing once either end is unbounded;
	 * e.g. a block of rows 3–5 extended with rows 1–4 becomes rows 1–5.
	 */
	public void extend(int startRow, int startCol, int endRow, int endCol) {
		if (!colEndUnbounded && !rowEndUnbounded) {
			if (startRow < firstRow) {
				firstRow = startRow;
			}
			if (startCol < firstCol) {
				firstCol = startCol;
			}
			if (endRow > lastRow) {
				lastRow = endRow;
			}
			if (endCol > lastCol) {
				lastCol = endCol;
			}
		}
	}

	public void set(int firstRowI, int firstColI, int lastRowI, int lastColI, int activeRowI, int activeColI) {
		firstRow = firstRowI;
		lastRow = lastRowI;
		firstCol = firstColI;
		lastCol = lastColI;
		// A -1 in either bound of an axis turns that whole axis into 0 to Integer.MAX_VALUE.
		if (firstCol == -1 || lastCol == -1) {
			firstCol = 0;
			lastCol = Integer.MAX_VALUE;
		}
		if (firstRow == -1 || lastRow == -1) {
			firstRow = 0;
			lastRow = Integer.MAX_VALUE;
		}

		activeRow = activeRowI;
		activeCol = activeColI;

		// The flags come from the arguments, not the adjusted fields, so a -1 bound widens the
		// span yet leaves its flag false.
		colEndUnbounded = lastColI == Integer.MAX_VALUE;
		rowEndUnbounded = lastRowI == Integer.MAX_VALUE;
	}

	/**
	 * Reads the 26 bytes that write produces (six ints, then two one-byte booleans); changing the
	 * order in either method breaks data written by the other.
	 */
	public void read(RandomAccessFile fos) throws IOException {
		firstRow = fos.readInt();
		lastRow = fos.readInt();
		firstCol = fos.readInt();
		lastCol = fos.readInt();

		activeRow = fos.readInt();
		activeCol = fos.readInt();

		colEndUnbounded = fos.readBoolean();
		rowEndUnbounded = fos.readBoolean();
	}

	public boolean isSingleCell() {
		return firstCol == lastCol && firstRow == lastRow;
	}

	public boolean containsCol(int col) {
		return col >= firstCol && col <= lastCol;
	}

	/**
	 * True only when both ends are unbounded, endRow is at most lastRow and startCol is at least
	 * firstCol.
	 */
	public boolean overlapsRange(int endRow, int startCol) {
		return rowEndUnbounded && colEndUnbounded && endRow <= lastRow && startCol >= firstCol;
	}

	public boolean intersects(CellRange other) {
		if (other == null) {
			return false;
		}

		// With a bounded row end only the row spans are compared, so rows 2–4 against rows 5–9
		// give false whatever the columns.
		if (!rowEndUnbounded) {
			// Regular range.
			return !(other.firstRow > lastRow || other.lastRow < firstRow);
		}

		if (colEndUnbounded) {
			return true;
		}

		// Rows are unbounded but columns are not, so only the column spans decide.
		return !(other.firstCol > lastCol || other.lastCol < firstCol);
	}

	public void setAll() {
		colEndUnbounded = true;
		rowEndUnbounded = true;
		firstCol = 0;
		lastCol = Integer.MAX_VALUE;
		firstRow = 0;
		lastRow = Integer.MAX_VALUE;
		activeRow = 0;
		activeCol = 0;
	}

	public void setCell(int row, int col) {
		if (row == -1) {
			// Means 'every row', typically.
			if (col == -1) {
				setAll();
			} else {
				setSingleColumn(col);
			}
		} else {
			if (col == -1) {
				setSingleRow(row);
			} else {
				firstRow = row;
				lastRow = row;
				firstCol = col;
				lastCol = col;
				colEndUnbounded = false;
				rowEndUnbounded = false;
			}
		}
		// The active cell takes the raw arguments, so after a -1 it holds -1 rather than the 0 set
		// by setAll or the single row and column setters.
		activeRow = row;
		activeCol = col;

	}

	public void setRows(int startRow, int endRow, int activeCellRow) {
		colEndUnbounded = true;
		firstCol = 0;
		lastCol = Integer.MAX_VALUE;
		firstRow = startRow;
		lastRow = endRow;
		activeRow = activeCellRow;
		activeCol = 0;

	}

	public void write(RandomAccessFile fos) throws IOException {
		fos.writeInt(firstRow);
		fos.writeInt(lastRow);
		fos.writeInt(firstCol);
		fos.writeInt(lastCol);
		fos.writeInt(activeRow);
		fos.writeInt(activeCol);
		fos.writeBoolean(colEndUnbounded);
		fos.writeBoolean(rowEndUnbounded);
	}

	public boolean containsRow(int row) {
		return (row <= lastRow && row >= firstRow);
	}

	public void setSingleRow(int row) {
		colEndUnbounded = true;
		firstCol = 0;
		lastCol = Integer.MAX_VALUE;
		firstRow = row;
		lastRow = row;
		activeRow = row;
		activeCol = 0;
	}

	public void setSingleColumn(int col) {
		rowEndUnbounded = true;
		firstRow = 0;
		lastRow = Integer.MAX_VALUE;
		firstCol = col;
		lastCol = col;
		activeRow = 0;
		activeCol = col;

	}

	/**
	 * Builds a new instance and copies all eight fields one by one instead of calling
	 * Object.clone.
	 */
	@Override
	public Object clone() {
		CellRange clone = new CellRange();
		clone.rowEndUnbounded = rowEndUnbounded;
		clone.colEndUnbounded = colEndUnbounded;
		clone.lastRow = lastRow;
		clone.firstCol = firstCol;
		clone.lastCol = lastCol;
		clone.activeCol = activeCol;
		clone.activeRow = activeRow;
		clone.firstRow = firstRow;
		return clone;
	}
}
