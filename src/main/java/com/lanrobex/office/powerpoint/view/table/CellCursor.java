package com.lanrobex.office.powerpoint.view.table;

import com.google.common.base.Preconditions;

import java.util.ListIterator;

public class CellCursor implements LayoutIterator {

	// The last move of the cursor
	private static final int STATE_NONE = 0, STATE_NEXT = 1, STATE_PREVIOUS = 2;

	protected int index;
	// content offset of the cursor
	protected int offset;

	final TableGrid table;

	private int state;
	private int lastIndex;
	private ListIterator<ParagraphLayout> iterator;

	/**
	 * The height pending from the previous cell
	 */
	protected int pendingHeight;

	/**
	 * The stored height of the current cell.
	 */
	protected int cellHeight;

	protected CellCursor(TableGrid table, int index) {
		this.table = table;
		state = STATE_NONE;
		lastIndex = -1;
		// Locks the table so the cell vector and its offsets are read together.
		synchronized (table) {
			this.index = index;
			this.iterator = table.cells.listIterator(index);
			// Walks the table to compute the offset; the three-argument constructor takes a known
			// one.
			offset = table.getOffsetOf(index);
			state = STATE_NONE;
			pendingHeight = 0;
		}
	}

	protected CellCursor(TableGrid table, int index, int offset) {
		this.table = table;
		state = STATE_NONE;
		lastIndex = -1;
		synchronized (table) {
			this.index = index;
			this.iterator = table.cells.listIterator(index);
			this.offset = offset;
			state = STATE_NONE;
			pendingHeight = 0;
		}
	}

	@Override
	public LayoutIterator copy() {
		return new CellCursor(table, index, offset + pendingHeight);
	}

	@Override
	public void growLength(int width) {
		synchronized (table) {
			// check the last iteration index stored
			int row = table.findRow(lastIndex);
			if (row >= 0) {
				table.invalidateRowContentHeight(row);
			}
			offset = table.getOffsetOf(index);
			// Adds 'width' to the table's cached content height.
			table.cachedHeight = table.cachedHeight + width;
		}
	}

	@Override
	public void growLengthAndWidth(int width, int height) {
		int row = table.findRow(lastIndex);
		if (row >= 0) {
			if (height != 0) {
				table.updateRowHeight(row);
			}
			if (width != 0) {
				table.invalidateRowWidth(row);
			}
		}
	}

	public void setCell(LayoutNode cell) {
		synchronized (table) {
			// A set needs a cell visited first.
			Preconditions.checkState((state != STATE_NONE));
			// After next() the replaced cell lies before the cursor, so the
			// change of its content height moves the cursor offset and the
			// table's content height.
			if (state == STATE_NEXT) {
				// After next(), index is already one past the replaced cell.
				LayoutNode last = (LayoutNode) table.cells.get(index - 1);
				int diff = cell.getLength() - last.getLength();
				offset += diff;
				table.cachedHeight = table.cachedHeight + diff;
			}
			iterator.set((ParagraphLayout) cell);
		}
	}

	@Override
	public void add(Object element) {
		addCell((LayoutNode) element);
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public boolean hasPrevious() {
		return iterator.hasPrevious();
	}

	@Override
	public Object next() {
		return nextCell();
	}

	/**
	 * Answers the cell at the cursor without moving the cursor.
	 * 
	 * @return The current element.
	 */
	@Override
	public LayoutNode current() {
		// A pending height from next() is added before the offset is used.
		offset += pendingHeight;
		pendingHeight = 0;
		ParagraphLayout element = table.cells.get(index);
		// Keeps the cell's index field in step for indexOfCell.
		element.indentWidth = index;
		lastIndex = index;
		state = STATE_PREVIOUS;
		return element;
	}

	@Override
	public int nextIndex() {
		return index;
	}

	@Override
	public int previousIndex() {
		return index - 1;
	}

	@Override
	public Object previous() {
		return previousCell();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void set(Object object) {
		setCell((LayoutNode) object);
	}

	public void addCell(LayoutNode cell) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int startLength() {
		return offset;
	}

	@Override
	public int startWidth() {
		Preconditions.checkState(state != STATE_NONE);
		// After next() the visited cell is the one before the index.
		if (state == STATE_NEXT) {
			// Return the offset for our previous cell
			return table.getRowOffset(index - 1);
		} else {
			return table.getRowOffset(index);
		}
	}

	public LayoutNode nextCell() {
		synchronized (table) {
			ParagraphLayout cell = iterator.next();
			cell.indentWidth = index;
			lastIndex = index;
			index++;
			offset += pendingHeight;
			// Defer the offset update of the current cell until
			// the next call.
			pendingHeight = cellHeight = cell.getLength();
			state = STATE_NEXT;
			return cell;
		}
	}

	public LayoutNode previousCell() {
		synchronized (table) {
			ParagraphLayout cell = iterator.previous();
			index--;
			cell.indentWidth = index;
			lastIndex = index;
			offset += pendingHeight;
			pendingHeight = cellHeight = cell.getLength();
			// Moving back takes off the height of the cell now at the cursor, so offset is that
			// cell's start.
			offset -= pendingHeight;
			pendingHeight = 0;
			state = STATE_PREVIOUS;
			return cell;
		}
	}

	/**
	 * @return Cached content height of the cell at the cursor.
	 */
	public int getHeight() {
		return cellHeight;
	}

}
