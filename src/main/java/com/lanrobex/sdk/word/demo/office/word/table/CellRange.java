/*
 * Enumerates the cells of a rectangular block of a TableBox given two corner cell indexes, one
 * cell per advance call. Each call reports that cell's running length start (top) and its length
 * (height). The block runs from the row of the smaller index to the row of the larger, and
 * horizontally from the leftmost corner start to the rightmost corner end. Callers loop on
 * hasMore, then advance.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

import com.lanrobex.sdk.word.demo.office.util.IntHolder;

public class CellRange {
	final TableBox table;
	private int startIndex;
	private int endIndex;
	private int cellIndex;
	private int minOffset;
	private int maxOffset;
	private int top;
	private int height;
	private int runningOffset;
	private int accumulated;

	CellRange(TableBox owner, int i, int j) {
		table = owner;
		int ti;
		// Swaps so that j holds the smaller index. startIndex and endIndex then hold row numbers,
		// and startIndex is advanced as rows are finished.
		if (j >= i) {
			ti = j;
			j = i;
			i = ti;
		}
		startIndex = owner.rowOf(j);
		endIndex = owner.rowOf(i);
		int offs1 = owner.widthBeforeCell(startIndex, j);
		int offs2 = owner.widthBeforeCell(endIndex, i);
		int os1end = offs1 + ((Cell) owner.cells.get(j)).getWidth();
		int os2end = offs2 + ((Cell) owner.cells.get(i)).getWidth();
		// Corners at offsets 100 and 40 with widths 50 and 200 give minOffset 40 and maxOffset
		// 240.
		minOffset = offs1 < offs2 ? offs1 : offs2;
		maxOffset = os2end > os1end ? os2end : os1end;
		IntHolder holder = new IntHolder();
		cellIndex = owner.findCellAt(startIndex, minOffset, holder);
		accumulated = holder.value;
		runningOffset = owner.heightBefore(cellIndex);
	}

	public int getRangeHeight() {
		return height;
	}

	public int getTop() {
		return top;
	}

	public boolean hasMore() {
		return accumulated < maxOffset;
	}

	public void advance() {
		boolean merged;

		// Keeps going past cells that belong to a span started at another index, so top and height
		// end up describing the last cell visited.
		do {
			Cell cell = (Cell) table.cells.get(cellIndex);
			int alias;
			if (!cell.hasSpan()) {
				alias = cellIndex;
				merged = false;
			} else {
				alias = cell.getSpanStart();
				merged = alias != cellIndex;
			}
			top = runningOffset;
			height = cell.getLength();
			runningOffset += height;
			Cell aliasCell = (Cell) table.cells.get(alias);
			accumulated += aliasCell.getWidth();
			// Once the right edge is reached, moves to the next row's cell at minOffset. The
			// lengths of the skipped cells are added so runningOffset stays equal to the new
			// cell's heightBefore.
			if (accumulated >= maxOffset) {
				startIndex++;
				if (startIndex > endIndex)
					break;
				int previousCell = cellIndex + 1;
				IntHolder holder = new IntHolder();
				cellIndex = table.findCellAt(startIndex, minOffset, holder);
				accumulated = holder.value;
				for (int i = previousCell; i < cellIndex; i++) {
					runningOffset += ((Cell) table.cells.get(i)).getLength();
				}

			} else {
				cellIndex++;
			}
		} while (merged);
	}
}
