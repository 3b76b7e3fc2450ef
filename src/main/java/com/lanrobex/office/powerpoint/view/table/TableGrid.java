package com.lanrobex.office.powerpoint.view.table;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.drawing.IntHolder;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.PropertyContainer;
import com.lanrobex.office.powerpoint.property.types.MergeState;
import com.lanrobex.office.powerpoint.style.model.ElementType;

import java.util.Vector;

/**
 * A table laid out as rows of cell indices. Row heights, row widths and row
 * content heights are cached per row; merged cells share an IndexTracker that
 * follows the indices of all cells in the merge.
 */
public class TableGrid extends LayoutNode {

	/**
	 * Size of the scratch arrays in resolveMergedCells, so a row with more cells than this
	 * overflows them.
	 */
	private static final int DEFAULT_CAPACITY = 64;
	private static final int NO_INDEX = -1;

	/**
	 * Cells in reading order; a cell's position here is its index, and every row holds a run of
	 * consecutive indices.
	 */
	protected Vector<ParagraphLayout> cells;
	// cell indices by row
	private int[][] rowCells;
	private int rowCount;
	/**
	 * Per-row caches; rowWidths and rowContentHeights use -1 for "not computed".
	 */
	private int[] rowHeights;
	private int[] rowWidths;
	private int[] rowContentHeights;

	/**
	 * -1 means the table width must be recomputed from the row widths.
	 */
	private int cachedWidth = -1;
	int cachedHeight = -1;

	/**
	 * While false, insertCell appends to the current row; once true, the next insert opens a new
	 * row.
	 */
	protected boolean contiguous = true;
	protected int insertIndex = 0;

	/**
	 * Trackers that follow cell indices while cells are inserted.
	 */
	protected Vector<IndexTracker> listeners;

	@Override
	protected void release() {
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
		if (cells != null) {
			cells.clear();
			cells = null;
		}
	}

	// returns the height of the rows spanned by the cell at the given index.
	// For merged cells it's the accumulated height of all rows it is spanning,
	// otherwise it's simply the height of its row.
	private int getCellSize(int index, ParagraphLayout cell) {
		int size = 0;
		if (cell.computeWidth()) {
			// Heights of every row from the first to the last row of the merge add up.
			for (int i = findRow(cell.getCurrentStart()), last = findRow(cell.getCurrentEnd()); i <= last; i++) {
				size += getRowHeight(i);
			}
		} else {
			size = getRowHeight(findRow(index));
		}
		return size;
	}

	/**
	 * Determines the cell in the adjacent row (the previous one if
	 * previousRow is true, else the next one) that starts at the same
	 * horizontal offset as the cell at 'index'. If failOnMiss is true, NO_INDEX
	 * is returned when there is no such cell; otherwise the last cell looked
	 * at is returned.
	 */
	private int findCellInAdjacentRow(int index, boolean previousRow, boolean failOnMiss) {
		// first, get the horizontal offset of the cell at 'index'
		int curRow = findRow(index);
		if (previousRow) {
			if (curRow <= 0) {
				return NO_INDEX;
			}
		} else if (curRow >= rowCount) {
			return NO_INDEX;
		}
		int offset = 0;
		int cellIndex = 0;
		// If 'index' is not in its row, the loop ends with offset set to the whole row width.
		for (int i = 0, len = rowCells[curRow].length; i < len; i++) {
			cellIndex = rowCells[curRow][i];
			if (cellIndex == index) {
				break;
			}
			offset += getCellWidth(cellIndex);
		}
		int adjacentRow;
		if (previousRow) {
			adjacentRow = curRow - 1;
		} else {
			adjacentRow = curRow + 1;
		}
		// Now, iterate through the possible cells in the new row,
		// incrementing a counter to follow the horizontal position of the
		// target. Once it equals 'offset', the current cell is the adjacent
		// one.
		int newOffset = 0;
		for (int j = 0, len = rowCells[adjacentRow].length; j < len; j++) {
			cellIndex = rowCells[adjacentRow][j];
			// Only an exact match of start offsets counts; a cell that straddles the offset is a
			// miss.
			if (newOffset == offset) {
				return cellIndex;
			}
			if (newOffset > offset) {
				break;
			}
			newOffset += getCellWidth(cellIndex);
		}
		return failOnMiss ? NO_INDEX : cellIndex;
	}

	/**
	 * Get the cell at offset 'xPos' inside the row with index 'rowIdx'. The
	 * start offset of that cell is stored in 'rPos' if given.
	 */
	int findCellAtOffset(int rowIdx, int xPos, IntHolder rPos) {
		int index = 0;
		// Walks indices, not positions, which relies on the row holding consecutive indices.
		int x2 = rowCells[rowIdx][0];
		int end = rowCells[rowIdx][rowCells[rowIdx].length - 1] + 1;
		int width = 0;
		ParagraphLayout cell = null;
		while (x2 < end) {
			cell = cells.get(x2);
			if (cell.computeWidth()) {
				// Widths of a merge are read from its first cell, the only cell whose width
				// counts.
				index = cell.getCurrentStart();
				if (index != x2) {
					cell = cells.get(index);
				}
			} else {
				index = x2;
			}
			width += cell.getWidth();
			if (width <= xPos) {
				x2++;
			} else {
				break;
			}
		}
		if (rPos != null) {
			// Start of the cell found, e.g. widths 30 and 40 with xPos 35 answer the second cell
			// and 30.
			rPos.value = width-cell.getWidth();
		}
		return index;
	}

	/**
	 * Answers the first cell in row 'rowIdx' whose height inside that row
	 * exceeds 'yOffs', or NO_INDEX if there is none. For merged cells the
	 * first cell of the merge is answered.
	 */
	private int findCellInRowAt(int rowIdx, int yOffs) {
		int index = rowCells[rowIdx][0];
		// The last row runs to the end of the cell vector.
		int end = rowIdx < rowCount - 1 ? rowCells[rowIdx + 1][0] : cells.size();
		for (; index < end; index++) {
			ParagraphLayout cell = cells.elementAt(index);
			int x2;
			int pixels;
			if (cell.computeWidth()) {
				// only the part of the merged cell's height that reaches
				// into this row counts
				x2 = cell.currentLine.first();
				ParagraphLayout firstCell = cells.elementAt(x2);
				int rowIndex = findRow(x2);
				pixels = firstCell.getHeight();
				// A merge starting two rows up with height 90 over rows of 30 and 20 leaves 40 in
				// this row.
				while (rowIndex < rowIdx) {
					pixels -= rowHeights[rowIndex];
					rowIndex++;
				}
			} else {
				pixels = cell.getHeight();
				x2 = index;
			}
			if (pixels > yOffs) {
				return x2;
			}
		}
		return NO_INDEX;
	}

	/**
	 * Tells all index trackers that the cells from 'cellIndex' on moved by
	 * 'amount'.
	 */
	private void fireShift(int cellIndex, int amount) {
		if (listeners != null) {
			int i = 0, count = listeners.size();
			for (; i < count; i++) {
				IndexTracker listener = listeners.get(i);
				listener.shiftFrom(cellIndex, amount);
			}
		}
	}

	/**
	 * Answers the content offset of the cell at 'index', i.e. the summed
	 * content heights of all cells before it.
	 */
	final int getOffsetOf(int index) {
		int offset = 0;
		if (cells != null) {
			int maxIndex = cells.size(), row = 1;
			// Whole rows before the cell's row add their cached content heights; cells within the
			// row are added one by one.
			while (row < rowCount && rowCells[row][0] <= index) {
				offset += getRowContentHeight(row - 1);
				row++;
			}
			// The row variable now points to the row _after_
			// the row we should have.
			row--;
			int y = rowCells[row][0];

			// Indices past the end are clamped so the offset becomes that of the end of the table.
			if (index >= maxIndex) {
				index = maxIndex;
			}
			while (y < index) {
				offset += cells.get(y).getLength();
				y++;
			}
		}
		return offset;
	}

	@Override
	public int getDepth() {
		return 2;
	}

	@Override
	public void validate() {
		int mWidth = 0, cHeight = 0;
		for (int j = 0; j < rowCells.length; j++) {
			int cWidth = 0, cHeight2 = 0;
			int[] row = rowCells[j];
			for (int i = 0; i < row.length; i++) {
				int idx = row[i];
				ParagraphLayout cell = cells.get(idx);
				cell.validate();
				cHeight2 = Math.max(cHeight2, cell.getHeight());
				// cWidth is never set to -1 here, so every row width is summed.
				if (cWidth != -1) {
					if (cell.computeWidth() && cell.getCurrentStart() != idx) {
						ParagraphLayout mCell = cells.get(cell.getCurrentStart());
						cWidth += mCell.getWidth();
					} else {
						cWidth += cell.getWidth();
					}
				}
				cHeight += cell.getLength();
			}
			// Checks that the cached row heights and widths still match the cells.
			Preconditions.checkState(rowHeights[j] == cHeight2);
			Preconditions.checkState(rowWidths[j] == cWidth);
			mWidth = Math.max(mWidth, cWidth);
		}
		Preconditions.checkState(cachedWidth == -1 || mWidth == cachedWidth);
		Preconditions.checkState(cHeight == cachedHeight);
	}

	/**
	 * Content height is the sum over all cells, not over rows.
	 */
	public int computeHeight() {
		int offset = 0;
		cachedHeight = offset;
		if (cells != null) {
			for (int i = 0, len = cells.size(); i < len; i++) {
				LayoutNode cell = (LayoutNode) cells.get(i);
				offset = cachedHeight;
				cachedHeight = offset + cell.getLength();
			}
		}
		return cachedHeight;
	}

	/**
	 * Answers whether the cursor is at the last cell of 'row'.
	 */
	public boolean endsRow(int row, CellCursor cursor) {
		boolean result = true;
		int index = cursor.index;
		int nextRow = row + 1;

		if (nextRow < rowCount) {
			// The last cell of a row is one before the first index of the next row.
			if (index != rowCells[nextRow][0] - 1) {
				result = false;
			}
		} else if (index < cells.size() - 1) {
			result = false;
		}
		return result;
	}

	public boolean isInLastRow(ParagraphLayout cell, int index) {
		if (cell.computeWidth()) {
			// A merge counts as in the last row only if its last cell is.
			index = cell.getCurrentEnd();
		}
		return findRow(index) == rowCount - 1;
	}

	public CellRange getRangeBetween(ParagraphLayout first, ParagraphLayout last) {
		return new CellRange(this, indexOfCell(first), indexOfCell(last));
	}

	public boolean isLastRow(ParagraphLayout cell) {
		return isInLastRow(cell, indexOfCell(cell));
	}

	public boolean isLastCell(CellCursor cursor) {
		if (cursor.hasNext()) {
			int index = cursor.index;
			ParagraphLayout cell = (ParagraphLayout) cursor.current();
			return isInLastRow(cell, index);
		}
		return false;
	}

	public void refreshRow(int index) {
		int row = findRow(index);
		if (row != -1) {
			updateRowHeight(row);
		}
	}

	public int findRowAtHeight(int y) {
		int i = 0, rHeight = 0;
		for (i = 0; i < rowCount; i++) {
			rHeight += rowHeights[i];
			if (rHeight > y) {
				break;
			}
		}
		return i;
	}

	/**
	 * Answers the row at height 'y', counted from the top of 'startRow'.
	 */
	public int findRowAtHeight(int startRow, int y) {
		int rHeight = 0;
		for (; startRow < rowCount; startRow++) {
			rHeight += rowHeights[startRow];
			if (rHeight > y) {
				break;
			}
		}
		return startRow;
	}

	public LayoutIterator getLastCursor() {
		CellCursor cursor = null;
		if (cells != null) {
			int last = cells.size();
			cursor = new CellCursor(this, last - 1);
		}
		return cursor;
	}

	public void getRowRange(CellCursor cursor, IntHolder sPos, IntHolder ePos) {
		int row = getRowOf(cursor);
		int first = rowCells[row][0];
		int last;
		if (row == rowCount - 1) {
			last = cells.size() - 1;
		} else {
			last = rowCells[row + 1][0] - 1;
		}
		sPos.value = first;
		ePos.value = last;
	}

	/**
	 * Answers whether the cell at 'index' lies in the block spanned by the
	 * cells at 'start' and 'end'.
	 */
	public boolean isInRange(int start, int end, int index) {
		// A single cell range holds only that cell.
		if (start != end) {
			int startRow = findRow(start);
			int endRow = findRow(end);
			int row = findRow(index);
			if (row >= startRow && row <= endRow) {
				// Across rows the block is the horizontal span from the leftmost to the rightmost
				// edge of the two corner cells; any cell overlapping it is inside.
				if (startRow != endRow) {
					int startOffset = getCellsWidth(startRow, start);
					int endOffset = getCellsWidth(endRow, end);
					int left = endOffset < startOffset ? endOffset : startOffset;
					int endRight = endOffset + cells.get(end).getWidth();
					int startRight = cells.get(start).getWidth() + startOffset;
					int right = startRight <= endRight ? endRight : startRight;
					int offset = getCellsWidth(row, index);
					if (offset < right && cells.get(index).getWidth() + offset > left) {
						return true;
					}
				} else if (index >= start && index <= end) {
					return true;
				}
			}
		} else if (index == start) {
			return true;
		}
		return false;
	}

	/**
	 * Answers the summed width of the cells in row 'rowIdx' before the cell
	 * at 'target'.
	 */
	public int getCellsWidth(int rowIdx, int target) {
		int width = 0;
		int highlightIdx = rowCells[rowIdx][0];
		while (highlightIdx < target) {
			ParagraphLayout cell = cells.get(highlightIdx);
			if (cell.computeWidth()) {
				int mIndex = cell.currentLine.first();
				if (mIndex != highlightIdx) {
					cell = cells.get(mIndex);
				}
			}
			width += cell.getWidth();
			highlightIdx++;
		}
		return width;
	}

	public void getMergedRowRange(CellCursor cursor, IntHolder sPos, IntHolder ePos) {
		int row = getRowOf(cursor);
		int first = rowCells[row][0];
		int last;
		if (row < rowCount - 1) {
			last = rowCells[row + 1][0] - 1;
		} else {
			last = cells.size() - 1;
		}
		boolean changed = true;
		// Repeats until no merge reaches outside the range, since widening to one merge can take
		// in cells of another.
		while (changed) {
			changed = false;
			int newFirst = first;
			int idx = first;
			while (idx <= last) {
				ParagraphLayout cell = cells.elementAt(idx);
				if (cell.computeWidth()) {
					int mFirst = cell.currentLine.first();
					if (mFirst < newFirst) {
						changed = true;
						int newRow = findRow(mFirst);
						// set the first cell fully to the left
						newFirst = rowCells[newRow][0];
					}
					int mLast = cell.currentLine.last();
					if (mLast > last) {
						changed = true;
						int newRow = findRow(mLast);
						if (newRow >= rowCount - 1) {
							last = cells.size() - 1;
						} else {
							last = rowCells[newRow + 1][0] - 1;
						}
					}
					// Restart the scan of the widened range after any change.
					if (changed) {
						first = newFirst;
						break;
					}
				}
				idx += 1;
			}
		}
		sPos.value = first;
		ePos.value = last;
	}

	@Override
	public LayoutIterator childIteratorFrom(final int width) {
		return cursorAtWidth(width);
	}

	@Override
	public LayoutIterator childIteratorAt(int posX, int posY) {
		int index = findCellIndex(posX, posY);
		return index != NO_INDEX ? new CellCursor(this, index) : null;
	}

	public LayoutIterator getCursorAtOffset(int rowIdx, int xPos, IntHolder rPos) {
		int index = findCellAtOffset(rowIdx, xPos, rPos);
		return new CellCursor(this, index);
	}

	/**
	 * Moves vertically from the cursor's cell by 'cursorY' pixels (upwards if
	 * negative) and answers a cursor at the cell found there, or null if
	 * there is none. 'cursorY' receives the offset inside the found row.
	 */
	public LayoutIterator shiftCursor(CellCursor cursor, IntHolder cursorY) {
		ParagraphLayout cell = (ParagraphLayout) cursor.current();
		int cellRow = getRowOf(cursor);
		Preconditions.checkState(cellRow != -1);
		int cellHeight = cell.getHeight();
		// Negative offsets search upwards starting with the row above.
		if (cursorY.value < 0) {
			// walk back through the previous rows until the remaining
			// distance falls inside one of them
			int remaining = -cursorY.value;
			int row = cellRow - 1;
			int next = remaining;
			for (; row >= 0; row--) {
				next = rowHeights[row];
				if (next > remaining) {
					break;
				}
				remaining -= next;
			}
			if (next > remaining) {
				int newCell = findCellInRowAt(row, next - remaining);
				Preconditions.checkState(newCell != NO_INDEX);
				cursorY.value = -remaining;
				return new CellCursor(this, newCell);
			}
			return null;
		}
		int remaining = cellHeight + cursorY.value;
		int next = 0;
		// The bound keeps cellRow within the cached rows.
		for (; cellRow < rowCount; cellRow++) {
			next = rowHeights[cellRow];
			if (next > remaining) {
				break;
			}
			remaining -= next;
		}
		if (next > remaining) {
			int newCell = findCellInRowAt(cellRow, remaining);
			Preconditions.checkState(newCell != NO_INDEX);
			cursorY.value = remaining;
			return new CellCursor(this, newCell);
		}
		return null;
	}

	/**
	 * Answers the index of the cell at the given point (the first cell of a
	 * merge for merged cells), or NO_INDEX if the table has no cells.
	 */
	public int findCellIndex(int posX, int posY) {
		int retVal = NO_INDEX;
		if (cells != null && rowCells != null) {
			int y = 0;
			int row = 0;
			while (row < rowCount) {
				y += rowHeights[row];
				if (y > posY) {
					break;
				}
				row += 1;
			}
			// If posY is below the table, row equals rowCount here.
			if (row == rowCount) {
				return NO_INDEX;
			}
			int column = rowCells[row][0];
			int maxIndex = row < rowCount - 1 ? rowCells[row + 1][0] : cells.size();
			int x = 0;
			while (column < maxIndex) {
				x += getCellWidth(column);
				if (x > posX) {
					break;
				}
				column += 1;
			}
			ParagraphLayout cell = cells.get(column);
			// Merged cells answer their first cell, so all parts of a merge map to one index.
			retVal = cell.computeWidth() ? cell.currentLine.first() : column;
		}
		return retVal;
	}

	public CellCursor getCursor(int index) {
		return new CellCursor(this, index);
	}

	public int getCellCount() {
		return cells.size();
	}

	/**
	 * Get width of the cell at 'index'.
	 */
	public int getCellWidth(int index) {
		ParagraphLayout cell = cells.elementAt(index);
		if (cell == null) {
			throw new IllegalStateException();
		}
		if (cell.computeWidth()) {
			int mIndex = cell.currentLine.first();
			if (index != mIndex) {
				cell = cells.elementAt(mIndex);
			}
		}
		return cell.getWidth();
	}

	/**
	 * Get the total width of this row in pixel.
	 */
	public int getRowWidth(int row) {
		Preconditions.checkPositionIndex(row, rowCount);
		int width = rowWidths[row];
		// -1 marks a width invalidated by invalidateRowWidth.
		if (width == -1) {
			updateRowWidth(row);
			width = rowWidths[row];
		}
		return width;
	}

	public CellExtent getCellBounds(ParagraphLayout cell) {
		Preconditions.checkNotNull(cell);
		if (cells != null) {
			CellExtent rval;
			int len = indexOfCell(cell);
			if (len < 0) {
				throw new IndexOutOfBoundsException();
			}
			rval = getCellExtent(len);
			return rval;
		} else {
			return new CellExtent();
		}
	}

	/**
	 * Returns the height of the rows spanned by the cell at the cursor.
	 */
	public int getCellBoundsOf(CellCursor cursor) {
		int index = cursor.index;
		return getCellSize(index, cells.get(index));
	}

	/**
	 * Returns the height of the rows spanned by the given cell.
	 */
	public int getStartOffset(ParagraphLayout cell) {
		return getCellSize(indexOfCell(cell), cell);
	}

	/**
	 * Recomputes the cached width of 'row'.
	 */
	public void updateRowWidth(int row) {
		// The bound admits row == rowCount, one past the last row.
		if (row >= 0 && row <= rowCount) {
			int start = rowCells[row][0];
			int end = row < rowCount - 1 ? rowCells[row + 1][0] : cells.size();
			int width = 0;
			while (start < end) {
				ParagraphLayout cell = cells.elementAt(start);
				if (cell.computeWidth()) {
					cell = cells.elementAt(cell.currentLine.first());
				}
				width += cell.getWidth();
				start += 1;
			}
			rowWidths[row] = width;
		}
	}

	/**
	 * Answers the row holding the cell at 'index', found by a binary search
	 * over the first indices of the rows, or -1 if there are no rows.
	 */
	public int findRow(int index) {
		if (rowCells == null) {
			return -1;
		}
		// low row
		int r = 0;
		// high row
		int R = rowCount - 1;
		// Binary search on the first index of each row; it needs rows in index order with no gaps.
		while (R - r > 1) {
			final int m = (R + r) / 2;

			// our comparative value, the lowest index of row m
			final int h = rowCells[m][0];
			if (h > index) {
				R = m;
			} else if (h < index) {
				r = m;
			} else {
				return m;
			}
			if (r >= R) {
				return m;
			}
		}
		// With two candidates left, the higher row wins if it starts at or before 'index'.
		if (rowCells[R][0] <= index) {
			return R;
		}
		return r;
	}

	/**
	 * Answers the position of the cell at 'index': the summed heights of the
	 * rows above it and the summed widths of the cells before it in its row.
	 */
	public CellExtent getCellExtent(int index) {
		int row = findRow(index);
		int start = rowCells[row][0];
		CellExtent rval = new CellExtent();
		int tmp;
		for (tmp = 0; tmp < row; tmp += 1) {
			rval.offsetY += rowHeights[tmp];
		}
		for (tmp = start; tmp < index; tmp += 1) {
			rval.offsetX += getCellWidth(tmp);
		}
		return rval;
	}

	/**
	 * Answers the total height in pixels of all rows before the row of the
	 * cell at 'index'.
	 * 
	 * @param index
	 * @return the total height of all rows before the row of that cell
	 */
	public int getRowOffset(int index) {
		int row = findRow(index);
		int rowoffs = 0;
		int j = 0;
		while (j < row) {
			rowoffs += rowHeights[j];
			j += 1;
		}
		return rowoffs;
	}

	public LayoutIterator cursorAtHeight(final int height) {
		int x, row = 0, offset = 0;
		while (row < rowCount) {
			offset += rowHeights[row];
			if (offset > height) {
				break;
			}
			row += 1;
		}
		if (row >= rowCount) {
			row = rowCount - 1;
		}
		// offset of 'height' inside the row found
		int rowOffset = height - (offset - rowHeights[row]);
		x = rowCells[row][0];
		int end = rowCells[row][rowCells[row].length - 1] + 1;
		// The bound stops before 'end', one past the last cell of the row.
		for (; x < end; x++) {
			ParagraphLayout cell = cells.get(x);
			if (cell.computeWidth()) {
				int index = cell.getCurrentStart();
				if (index != x) {
					int spanned = 0;
					for (int rIdx = findRow(index); rIdx >= row; rIdx++) {
						spanned = rowHeights[rIdx] + spanned;
					}
					ParagraphLayout mCell = cells.get(index);
					if (mCell.getHeight() > spanned + rowOffset) {
						x = index;
						break;
					}
					continue;
				}
				if (cell.getHeight() > rowOffset) {
					break;
				}
			} else if (cell.getHeight() > rowOffset) {
				break;
			}
		}
		// Stepping back from 'end' keeps the cursor inside the row.
		if (x == end) {
			x -= 1;
		}
		return new CellCursor(this, x);
	}

	/**
	 * Answers the total height in pixels of all rows before row 'index'.
	 * 
	 * @param index
	 * @return the total height of all rows before row index
	 */
	public int getHeightBefore(int index) {
		int offset = 0;
		int i = index - 1;
		while (i >= 0) {
			offset += rowHeights[i];
			i -= 1;
		}
		return offset;
	}

	/**
	 * Answers the total height in pixels of all rows starting at row 'row'.
	 * 
	 * @return the total height of all rows from row start to the end
	 */
	public int getHeightFrom(int row) {
		int i = row, offset = 0;
		while (i < rowCount) {
			offset += rowHeights[i];
			i += 1;
		}
		return offset;
	}

	/**
	 * Answers the total height in pixels of all rows before row 'row'.
	 * 
	 * @param row
	 *            The row to use.
	 * @return The total height of all rows before the row.
	 */
	public int getRowStart(int row) {
		Preconditions.checkArgument(row < rowCount);
		int height = 0;
		int i = 0;
		while (i < row) {
			height += rowHeights[i];
			i += 1;
		}
		return height;
	}

	public int getOffsetBefore(CellCursor cursor) {
		int offset = 0;
		int row = getRowOf(cursor);
		int sRow = row - 1;
		while (sRow >= 0) {
			offset += rowHeights[sRow];
			sRow -= 1;
		}
		return offset;
	}

	/**
	 * Answers the height of the rows from the cursor's row to the end, less
	 * the height of the cell at the cursor (for merged cells only at their
	 * first cell).
	 */
	public int getRemainingHeight(CellCursor cursor) {
		int row = getRowOf(cursor);
		int height = 0;
		for (; row < rowCount; row++) {
			height += rowHeights[row];
		}
		ParagraphLayout cell = (ParagraphLayout) cursor.current();
		// A merge's height is subtracted only at its first cell so it is not counted once per row.
		if (!cell.computeWidth()) {
			height -= cell.getHeight();
		} else if (cursor.index == cell.currentLine.first()) {
			height -= cell.getHeight();
		}
		return height;
	}

	/**
	 * Get offset inside the row, e.g. all widths of cells in this row so far.
	 */
	public int getOffsetInRow(CellCursor cursor) {
		return getCellsWidth(getRowOf(cursor), cursor.index);
	}

	public int getRowOf(CellCursor cursor) {
		return findRow(cursor.index);
	}

	/**
	 * Answers whether the cursor is at the first cell of its row.
	 */
	public boolean startsRow(CellCursor cursor) {
		int index = cursor.index;
		int row = findRow(index);
		return index == rowCells[row][0];
	}

	@Override
	public int getLength() {
		if (cachedHeight < 0) {
			computeHeight();
		}
		return cachedHeight;
	}

	@Override
	public int getWidth() {
		// Table width is the widest row.
		if (cachedWidth == -1) {
			int width = 0;
			int row = 0;
			while (row < rowCount) {
				width = Math.max(width, getRowWidth(row));
				row += 1;
			}
			cachedWidth = width;
		}
		return cachedWidth;
	}

	/**
	 * Answers the cached height of 'row'.
	 */
	public int getRowHeight(int row) {
		Preconditions.checkPositionIndex(row, rowCount);
		return rowHeights[row];
	}

	/**
	 * Answers the height of row 'row2' less the height of row 'row1'.
	 */
	public int getRowHeightDifference(int row1, int row2) {
		int height = rowHeights[row1];
		return rowHeights[row2] - height;
	}

	@Override
	public int getHeight() {
		if (rowHeights != null) {
			int offset = 0;
			for (int i = 0, len = rowHeights.length; i < len; i++) {
				offset = offset + rowHeights[i];
			}
			return offset;
		} else {
			return 0;
		}
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(getClass().getSimpleName()).append("(").append("childs:");
		for (int i = 0; i < rowCount; i++) {
			buffer.append("row ").append(i).append(" :[");
			// Each cell is printed on its own line inside its row's brackets.
			for (int index, j = 0; j < rowCells[i].length; j++) {
				index = rowCells[i][j];
				buffer.append("{");
				buffer.append(cells.get(index).toString());
				buffer.append("}");
				buffer.append("\n");
			}
			buffer.append("]").append("\n");
		}
		return buffer.toString();
	}

	/**
	 * Recomputes the cached height of 'row'. A merged cell counts only in the
	 * last row it spans, with its height less the rows above.
	 */
	public void updateRowHeight(int row) {
		if (row >= 0 && row <= rowCount) {
			int rowHeight = 0;
			int index, i = 0;
			while (i < rowCells[row].length) {
				index = rowCells[row][i];
				int cellHeight;
				ParagraphLayout cell = cells.get(index);
				if (!cell.computeWidth()) {
					cellHeight = cell.getHeight();
				} else if (cell.currentLine.last() == index) {
					int first = cell.currentLine.first();
					cellHeight = cells.get(first).getHeight();
					int rIdx = findRow(first);
					while (rIdx < row) {
						cellHeight -= rowHeights[rIdx];
						rIdx += 1;
					}
				} else {
					// This span doesn't matter
					i += 1;
					continue;
				}
				// Row height is the tallest cell counted in it.
				rowHeight = cellHeight > rowHeight ? cellHeight : rowHeight;
				i += 1;
			}
			rowHeights[row] = rowHeight;
		}
	}

	/**
	 * Recomputes the cached content height of 'row'.
	 */
	public void updateRowContentHeight(int row) {
		int height = 0;
		if (row >= 0 && row <= rowCount) {
			int start = rowCells[row][0];
			int end = row >= rowCount - 1 ? cells.size() : rowCells[row + 1][0];
			while (start < end) {
				height += cells.elementAt(start).getLength();
				start += 1;
			}
			rowContentHeights[row] = height;
		}
	}

	public ParagraphLayout getCell(int index) {
		return cells.get(index);
	}

	public int getRowIndexOf(ParagraphLayout cell) {
		int index = indexOfCell(cell);
		return index != -1 ? findRow(index) : -1;
	}

	public int indexOfCell(ParagraphLayout cell) {
		// The cell must carry its current index; cursors refresh it as they visit cells.
		Preconditions.checkArgument(cell == cells.get(cell.indentWidth));
		return cell.indentWidth;
	}

	public void setCursor(CellCursor cursor) {
		if (cursor != null) {
			insertIndex = cursor.index;
		} else {
			insertIndex = 0;
		}
	}

	/**
	 * Links the cells to their merges, reading the cell properties of
	 * 'element' from 'start' to 'end'. A cell that continues a vertical merge
	 * joins the merge of the cell above it, which is found by horizontal
	 * offset or else by grid column.
	 */
	public void resolveMergedCells(int start, int end, TableElement element) {
		int[] prevOffsets = new int[DEFAULT_CAPACITY];
		int[] prevColumns = new int[DEFAULT_CAPACITY];
		int[] curOffsets = new int[DEFAULT_CAPACITY];
		int[] curColumns = new int[DEFAULT_CAPACITY];
		int row = 0;
		while (row < rowCells.length) {
			int column = 0;
			int offset = 0;
			// position of the cell above in the previous row, by offset and by column
			int aboveByOffset = 0;
			int aboveByColumn = 0;
			for (int pos = 0; pos < rowCells[row].length; pos++) {
				int cellIndex = rowCells[row][pos];
				ParagraphLayout cell = cells.get(cellIndex);
				PropertyContainer properties = element.propertiesAt(start, end, ElementType.TableCellProperties);
				// Moves the property read position past this cell's content.
				start += cell.getLength();
				EnumProperty merge = (EnumProperty) properties.lookup(503);
				if (merge != null) {
					if (merge.getValue() != MergeState.SUBMERGED) {
						if (merge.getValue() == MergeState.FIRSTMERGED && cell.currentLine == null) {
							cell.currentLine = addIndexTracker(cellIndex);
						}
					} else {
						int savedAbove;
						// Offsets were lost in an earlier cell, so the cell above is found by grid
						// column, or failing that by position.
						if (aboveByOffset == -1) {
							if (aboveByColumn != -1) {
								Preconditions.checkState(prevColumns[aboveByColumn] == column);
								savedAbove = aboveByOffset;
								aboveByOffset = aboveByColumn;
							} else {
								savedAbove = aboveByOffset;
								aboveByOffset = pos;
							}
						} else {
							// Steps forward in the previous row until its start offset reaches
							// this cell's offset.
							while (offset > prevOffsets[aboveByOffset] && prevOffsets[aboveByOffset] > 0) {
								aboveByOffset++;
							}
							savedAbove = aboveByOffset;
						}
						// Needs a previous row, so a first-row cell cannot continue a merge.
						int aboveIndex = rowCells[row - 1][aboveByOffset];
						ParagraphLayout above = cells.get(aboveIndex);
						Preconditions.checkState(!cell.computeWidth() || cell.currentLine == above.currentLine);
						// The cell joins the merge of the cell above and the tracker then follows
						// its index.
						if (cell.currentLine == null) {
							cell.currentLine = above.currentLine;
							cell.currentLine.add(cellIndex);
						}
						aboveByOffset = savedAbove;
					}
				}
				curOffsets[pos] = offset;
				if (offset >= 0) {
					Dimension cellWidth = (Dimension) properties.lookup(501);
					// Only widths with unit 2 give usable offsets; any other width drops offset
					// matching for the rest of the row.
					if (cellWidth != null && cellWidth.getType() == 2) {
						offset += cellWidth.getValue();
						if (aboveByOffset != -1 && offset > prevOffsets[aboveByOffset]) {
							aboveByOffset++;
							if (prevOffsets[aboveByOffset] == -1) {
								aboveByOffset = -1;
							}
						}
					} else {
						offset = -1;
						aboveByOffset = -1;
					}
				}
				curColumns[pos] = column;
				if (column >= 0) {
					// Grid span, 1 if not given.
					column += properties.getInt(504, 1);
					if (aboveByColumn != -1 && column > prevColumns[aboveByColumn]) {
						aboveByColumn++;
						if (prevColumns[aboveByColumn] == -1) {
							aboveByColumn = -1;
						}
					}
				}
			}
			row++;
			// Swapped so this row's offsets and columns become the previous row's for the next
			// pass.
			int[] swapColumns = prevColumns;
			prevColumns = curColumns;
			curColumns = swapColumns;
			int[] swapOffsets = prevOffsets;
			prevOffsets = curOffsets;
			curOffsets = swapOffsets;
		}
	}

	/**
	 * Inserts 'cell' at the insertion index. While the grid is not
	 * contiguous the cell joins the row at the insertion index, otherwise it
	 * starts a new row.
	 * 
	 * @param cell
	 * 
	 */
	public void insertCell(ParagraphLayout cell) {
		Preconditions.checkState(insertIndex != -1);
		if (rowCells != null) {
			if (!contiguous) {
				int row = 0;
				if (insertIndex > 0) {
					row = findRow(insertIndex);
				}
				// Trackers shift before the insert so indices from insertIndex on move up by one.
				fireShift(insertIndex, 1);
				cells.add(insertIndex, cell);
				int offset = 0;
				int[] data = rowCells[row];
				int max = data.length;
				int[] rData = new int[max + 1];
				boolean inserted = false;
				while (offset < max) {
					// Indices below the insert point stay; those at or above move up by one,
					// leaving a slot for the new index.
					if (rowCells[row][offset] < insertIndex) {
						rData[offset] = rowCells[row][offset];
					} else {
						if (rowCells[row][offset] != insertIndex) {
							rData[offset + 1] = rowCells[row][offset] + 1;
						} else {
							rData[offset] = insertIndex;
							rData[offset + 1] = rowCells[row][offset] + 1;
							inserted = true;
						}
					}
					offset += 1;
				}
				// Inserted at the end of the row when no index there was at or above the insert
				// point.
				if (!inserted) {
					rData[max] = insertIndex;
				}
				cell.indentWidth = insertIndex;
				rowCells[row] = rData;
				insertIndex += 1;
				return;
			}
			int row = 0;
			if (insertIndex <= 0) {
				row = 0;
			} else {
				// The new row follows the row holding the cell just before the insert point.
				row = findRow(insertIndex - 1) + 1;
			}
			int[] element = new int[1];
			fireShift(insertIndex, 1);
			cells.add(insertIndex, cell);
			element[0] = insertIndex;
			int[][] cIdx = new int[rowCount + 1][];
			int[] cRH = new int[rowCount + 1];
			int[] cRW = new int[rowCount + 1];
			int[] cRCH = new int[rowCount + 1];
			for (int i = 0; i < rowCount; i++) {
				// All following rows move down by one; the new row's height and width start at 0.
				if (i >= row) {
					if (i <= row) {
						cIdx[i] = element;
						cIdx[i + 1] = rowCells[i];
						cRH[i + 1] = rowHeights[i];
						cRW[i + 1] = rowWidths[i];
						cRCH[i] = -1;
					} else {
						cIdx[i + 1] = rowCells[i];
						cRH[i + 1] = rowHeights[i];
						cRW[i + 1] = rowWidths[i];
						cRCH[i + 1] = -1;
					}
				} else {
					// no change up to row
					cIdx[i] = rowCells[i];
					cRH[i] = rowHeights[i];
					cRW[i] = rowWidths[i];
					cRCH[i] = -1;
				}
			}
			// A new last row is not set by the loop above.
			if (row == rowCount) {
				cIdx[row] = element;
			}
			rowCount += 1;
			rowCells = cIdx;
			rowHeights = cRH;
			rowWidths = cRW;
			rowContentHeights = cRCH;
			cell.indentWidth = insertIndex;
			insertIndex += 1;
			// The new row now takes the cells that follow.
			contiguous = false;
		} else {
			// An empty grid only accepts the first cell at index 0.
			Preconditions.checkState(insertIndex == 0);
			rowCells = new int[1][1];
			rowHeights = new int[1];
			rowWidths = new int[1];

			rowContentHeights = new int[1];
			rowContentHeights[0] = -1;

			rowCount = 1;
			rowCells[0][0] = 0;
			cells = new Vector<ParagraphLayout>();
			cells.add(0, cell);
			insertIndex += 1;
			contiguous = false;
			cell.indentWidth = 0;
		}
	}

	/**
	 * Splits the row holding the insertion index there; the cells from the
	 * insertion index on form a new row. If the insertion index is at the end
	 * of its row, the grid becomes contiguous instead.
	 */
	public void splitRow() {
		int index = insertIndex;
		if (index >= 0) {
			int sRow = findRow(index);
			Preconditions.checkState(sRow != -1);
			int rowStart = rowCells[sRow][0];
			int rowIndex = index - rowStart;
			// Splitting at a row's first cell would leave an empty row.
			Preconditions.checkState(rowIndex > 0);
			// Splitting at the end of the row only marks the grid so the next insert starts a new
			// row.
			if (rowIndex != rowCells[sRow].length) {
				contiguous = false;
				int[][] cRows = new int[rowCount + 1][];
				int[] cRH = new int[rowCount + 1];
				int[] cRW = new int[rowCount + 1];
				int[] cRCH = new int[rowCount + 1];
				for (int row = 0; row < rowCount; row++) {
					if (row < sRow) {
						cRows[row] = rowCells[row];
						cRH[row] = rowHeights[row];
						cRW[row] = rowWidths[row];
						cRCH[row] = -1;
					} else if (row == sRow) {
						cRCH[row] = -1;
						int[] cRow = new int[rowIndex];
						int j = 0;
						// copy the data up to here
						while (j < rowIndex) {
							cRow[j] = rowCells[sRow][j];
							j += 1;
						}
						cRows[row] = cRow;
						cRow = new int[rowCells[sRow].length - rowIndex];
						j = 0;
						while (j < cRow.length) {
							cRow[j] = rowCells[sRow][j + rowIndex];
							j += 1;
						}
						cRows[row + 1] = cRow;
						rowIndex = cRow.length;
					} else {
						// Value shift
						cRows[row + 1] = rowCells[row];
						cRH[row + 1] = rowHeights[row];
						cRW[row + 1] = rowWidths[row];
						cRCH[row + 1] = -1;
					}
				}
				rowCount += 1;
				rowCells = cRows;
				rowHeights = cRH;
				rowWidths = cRW;
				rowContentHeights = cRCH;
				updateRowHeight(sRow);
				updateRowHeight(sRow + 1);
				invalidateRowWidth(sRow);
				invalidateRowWidth(sRow + 1);
			} else {
				contiguous = true;
			}
		}
	}

	/**
	 * Gets the content height of the row at 'row', recomputing it if it is
	 * not cached.
	 * 
	 * @param row
	 *            The row to use.
	 * @return The content height of the row.
	 */
	public int getRowContentHeight(int row) {
		Preconditions.checkArgument(row >= 0);
		Preconditions.checkArgument(row < rowCount);
		int height = rowContentHeights[row];
		// A cached content height of 0 is recomputed as well, like -1.
		if (height <= 0) {
			updateRowContentHeight(row);
			height = rowContentHeights[row];
		}
		return height;
	}

	/**
	 * Invalidate the width of row at 'row' and the cached table width.
	 * 
	 * @param row
	 *            The row index to use.
	 */
	public void invalidateRowWidth(int row) {
		if (row >= 0 && row <= rowCount) {
			rowWidths[row] = -1;
			// The table width depends on every row, so it is dropped too.
			cachedWidth = -1;
		}
	}

	/**
	 * Resets the content height of 'row' to -1 so that it is recomputed on
	 * the next request.
	 * 
	 * @param row
	 *            The row index to use.
	 */
	public void invalidateRowContentHeight(int row) {
		if (row >= 0 && row <= rowCount) {
			rowContentHeights[row] = -1;
		}
	}

	public IndexTracker addIndexTracker(int index) {
		IndexTracker tracker;
		if (listeners != null) {
			int i = 0, count = listeners.size();
			while (i < count) {
				IndexTracker listener = listeners.get(i);
				// An index may belong to only one tracker.
				Preconditions.checkState(!listener.contains(index));
				i += 1;
			}
			tracker = new IndexTracker(this, index);
			listeners.add(tracker);
		} else {
			listeners = new Vector<IndexTracker>();
			tracker = new IndexTracker(this, index);
			listeners.add(tracker);
		}
		return tracker;
	}

	/**
	 * Drops the cached widths and content heights of every row, so they are measured again from
	 * the cells.
	 */
	public void resetLayout() {
		for (int row = 0; row < rowCount; row++) {
			invalidateRowWidth(row);
			invalidateRowContentHeight(row);
		}
	}

	public void raiseRowHeight(int row, int pixel) {
		// Recompute the height of 'row', then raise it to at least 'pixel'.
		updateRowHeight(row);
		// A merge's height beyond the rows above can be put into the last row it spans this way.
		rowHeights[row] = Math.max(rowHeights[row], pixel);
	}

	public CellCursor cursorOf(ParagraphLayout cell) {
		CellCursor cursor = null;
		if (cell != null) {
			int index = indexOfCell(cell);
			cursor = new CellCursor(this, index);
		}
		return cursor;
	}

	public CellCursor cursorAtWidth(int position) {
		int offset = 0;
		if (cells != null) {
			for (int i = 0; i < cells.size(); i++) {
				LayoutNode cell = (LayoutNode) cells.elementAt(i);
				// Answers the cell whose content range holds 'position', or null past the end.
				offset = offset + cell.getLength();
				if (offset > position) {
					return new CellCursor(this, i);
				}
			}
		}
		return null;
	}

}
