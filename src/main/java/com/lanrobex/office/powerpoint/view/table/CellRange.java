package com.lanrobex.office.powerpoint.view.table;

import com.lanrobex.office.powerpoint.drawing.IntHolder;

/*
 * Forward iterator over the cells of the block spanned by two cells of a
 * table grid, row by row.
 */
public class CellRange {

	// Left edge of the block in pixels.
	private int minStart;
	// Right edge of the block in pixels.
	private int maxEnd;
	// Row of the iterator.
	private int startRow;
	// Last row of the block.
	private int endRow;
	// Content height of the last visited cell.
	private int height;
	// Content offset of the last visited cell.
	private int top;
	final TableGrid table;
	// Index of the next cell to visit.
	private int currentRow;
	// Horizontal start offset of the next cell.
	private int currentStart;
	// Content offset of the next cell.
	private int currentY;

	/**
	 * Creates a cell range between two cells of the table grid.
	 * <p>
	 * @param table
	 * @param start
	 * @param anchor
	 */

	public CellRange (TableGrid table, int start, int anchor)
	{
		this.table = table;
		// Orders the corners so start has the lower index.
		if (anchor < start) {
			int tmp = anchor;
			anchor = start;
			start = tmp;
		}

		startRow = table.findRow(start);
		endRow = table.findRow(anchor);

		// horizontal start offset of the first cell in its row
		int vOffset = table.getCellsWidth(startRow, start);
		// .. and of the second cell
		int mOffset = table.getCellsWidth(endRow, anchor);

		int topWidth   = vOffset + table.cells.get(start).getWidth();
		int bottomWidth = mOffset + table.cells.get(anchor).getWidth();

		minStart = vOffset < mOffset ? vOffset : mOffset;
		maxEnd = bottomWidth > topWidth ? bottomWidth : topWidth;

		IntHolder sPos = new IntHolder();
		// Starts at the cell under the block's left edge in the first row.
		currentRow = table.findCellAtOffset(startRow, minStart, sPos);
		currentStart = sPos.value;
		currentY = table.getOffsetOf(currentRow);
	}

	public int getHeight() {
		return height;
	}

	public int getTop() {
		return top;
	}

    public boolean hasMoreCells()
	{
		// Done once the next cell starts at or past the right edge; the last row breaks before
		// resetting currentStart.
		return currentStart < maxEnd;
    }

	/**
	 * Advances to the next cell of the block. Cells that continue a merge
	 * are passed over until a cell that is not such a continuation has been
	 * visited.
	 */
	public void nextCell()
	{
		boolean doIterate;
		do {
            ParagraphLayout bottomCell = table.cells.get(currentRow);
			// the cell whose width counts: the first cell of a merge
			int anchorIndex;

			if (bottomCell.computeWidth()) {
				int mFirst = bottomCell.getCurrentStart();
				anchorIndex = mFirst;
				// Continuation cells of a merge loop again, so the caller gets a cell that is not
				// a continuation.
				doIterate = mFirst != currentRow;
			} else {
				anchorIndex = currentRow;
				doIterate = false;
			}

			top = currentY;
			height = bottomCell.getLength();
			currentY = currentY + height;

			int tmp = currentStart;
			// this determines the current X coordinate at the right
			ParagraphLayout anchorCell = table.cells.get(anchorIndex);
			// Width comes from the first cell of a merge.
			currentStart = anchorCell.getWidth() + tmp;

			// are we done iterating over the current row?
			if (currentStart >= maxEnd) {
				startRow = startRow + 1;
				if (startRow > endRow) {
					break;
				}
				tmp = currentRow + 1;
				IntHolder pos = new IntHolder();
				currentRow = table.findCellAtOffset(startRow, minStart, pos);
				currentStart = pos.value;

				// add the content heights of the cells skipped
				while (tmp < currentRow) {
					int tmpY = currentY;
					anchorCell = table.cells.get(tmp);
					currentY = anchorCell.getLength() + tmpY;
					tmp += 1;
				}
			} else {
				currentRow += 1;
			}
		} while (doIterate);
    }
}
