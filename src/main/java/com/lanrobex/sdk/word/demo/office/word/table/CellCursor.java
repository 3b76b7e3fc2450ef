/*
 * Walks a TableBox's flat cell list in both directions while keeping position, the summed
 * getLength of every cell before the current index. advanceNext and retreatPrevious drive a
 * ListIterator over the table's cells and record the direction of the move in state.
 * replaceCurrent and getCursorHeight throw until a move or peek has happened. The length of the
 * cell just passed going forward is held in pendingHeight and folded into position by the next
 * move, peek or copy.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

import java.util.ListIterator;

public class CellCursor implements BlockCursor {
	private static final int STATE_INITIAL = 0;

	private static final int STATE_FORWARD = 1;

	private static final int STATE_BACKWARD = 2;

	final TableBox table;

	private ListIterator iterator;

	private int state;

	private int lastVisited;

	protected int index;

	protected int position;

	protected int cellHeight;

	/**
	 * Length of the cell last returned by advanceNext, not yet added to position; peek and
	 * retreatPrevious clear it.
	 */
	protected int pendingHeight;

	protected CellCursor(TableBox owner, int idx) {
		table = owner;
		lastVisited = -1;
		index = idx;
		iterator = owner.cells.listIterator(idx);
		// Starts position at the summed length of cells before idx; the three-argument constructor
		// takes it from the caller instead.
		position = owner.heightBefore(idx);
		state = CellCursor.STATE_INITIAL;
		pendingHeight = 0;
	}

	protected CellCursor(TableBox owner, int idx, int pos) {
		table = owner;
		lastVisited = -1;
		index = idx;
		iterator = owner.cells.listIterator(idx);
		position = pos;
		state = CellCursor.STATE_INITIAL;
		pendingHeight = 0;
	}

	/* The BlockCursor interface */
	@Override
	public BlockCursor copyAtCursor() {
		// Passes the committed length, so the copy starts where this cursor's next cell begins.
		return new CellCursor(table, index, position + pendingHeight);
	}

	@Override
	public void adjustLength(int incr) {
		// lastVisited is the cell index last handed out. Its row's cached height is dropped and
		// position is rebuilt from the table before the table total is bumped by incr.
		int irow = table.rowOf(lastVisited);
		if (irow >= 0)
			table.invalidateHeight(irow);
		position = table.heightBefore(index);
		table.cachedHeight += incr;
	}

	@Override
	public void adjustSize(int irecalc, int irecalcWidth) {
		int irow = table.rowOf(lastVisited);
		if (irow >= 0) {
			if (irecalcWidth != 0)
				table.recalcColumnWidth(irow);
			if (irecalc != 0)
				table.invalidateWidth(irow);
		}
	}

	public void insert(LayoutNode node) {
		throw new UnsupportedOperationException();
	}

	/* The ListIterator interface */
	@Override
	public void add(Object obj) {
		insert((LayoutNode) obj);
	}

	@Override
	public LayoutNode peek() {
		position += pendingHeight;
		pendingHeight = 0;

		// Reads index directly rather than through the iterator, so after advanceNext this is the
		// cell following the one just returned.
		Cell cell = (Cell) table.cells.get(index);
		cell.index = index;
		lastVisited = index;

		state = CellCursor.STATE_BACKWARD;
		return cell;
	}

	public void replaceCurrent(LayoutNode node) {
		if (state == CellCursor.STATE_INITIAL) {
			throw new IllegalStateException();
		}

		if (state == CellCursor.STATE_FORWARD) {
			Cell prevCell = (Cell) table.cells.get(index - 1);
			// After a forward move the replaced cell is the one at index-1. Swapping a length-5
			// cell for a length-8 one adds 3 to position and to the table's cachedHeight.
			int heightDelta = node.getLength() - prevCell.getLength();
			position += heightDelta;
			table.cachedHeight += heightDelta;
		}
		iterator.set((Cell) node);
	}

	@Override
	public int getCursorLength() {
		return position;
	}

	@Override
	public int getCursorHeight() {
		if (state == CellCursor.STATE_INITIAL) {
			throw new IllegalStateException();
		}

		int r;
		if (state == CellCursor.STATE_FORWARD) {
			r = table.offsetOfColumn(index - 1);
		} else {
			r = table.offsetOfColumn(index);
		}
		return r;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	public LayoutNode advanceNext() {
		Cell cell = (Cell) iterator.next();
		cell.index = index;
		lastVisited = index;
		index++;
		// Trace: from index 0, cells of length 5 then 3 leave position at 0 then 5, with
		// pendingHeight 5 then 3.
		position += pendingHeight;
		cellHeight = pendingHeight = cell.getLength();
		state = CellCursor.STATE_FORWARD;
		return cell;
	}

	public LayoutNode retreatPrevious() {
		Cell cell = (Cell) iterator.previous();
		index--;
		cell.index = index;
		lastVisited = index;
		// Folds in any pending length, then steps back over this cell. After the trace above,
		// retreating gives 5+3-3 = 5, the start of cell 1.
		position += pendingHeight;
		cellHeight = pendingHeight = cell.getLength();
		position -= pendingHeight;
		pendingHeight = 0;
		state = CellCursor.STATE_BACKWARD;
		return cell;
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
		return advanceNext();
	}

	@Override
	public int nextIndex() {
		return index;
	}

	@Override
	public Object previous() {
		return retreatPrevious();
	}

	@Override
	public int previousIndex() {
		return index - 1;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void set(Object node) {
		replaceCurrent((LayoutNode) node);
	}
}
