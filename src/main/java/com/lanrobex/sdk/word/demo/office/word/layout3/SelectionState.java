/*
 * Tracks a selection as an anchor (startBound) and a moving end (endBound), plus a stored offset
 * range. setBound sets the anchor, and update moves the end and classifies how the ends sit in
 * tables (mode and level). For table selections, update widens the lower end into splitBound and
 * the higher end into mergedBound along their cell columns. Getters expose the earlier (trailing)
 * and later (active) ends, using the widened bounds whenever mode is not KIND_NONE. The range is
 * rebuilt from them unless the caller keeps it.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.Cell;
import com.lanrobex.sdk.word.demo.office.word.table.CellCursor;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.TableBox;

import java.util.List;
import java.util.ListIterator;

public class SelectionState {
	/**
	 * Values of mode, chosen in updateKind. Under KIND_END the widening steps stop at the first
	 * cell met at the target level; under KIND_START they widen along that cell's column.
	 */
	public final static int KIND_NONE = 0x0;
	public final static int KIND_START = 0x1;
	public final static int KIND_END = 0x2;

	/**
	 * The anchor set by setBound; endBound is copied in update and savedBound by saveEnd.
	 */
	protected LayoutCursor startBound = new LayoutCursor();
	protected LayoutCursor endBound = new LayoutCursor();
	protected LayoutCursor savedBound = new LayoutCursor();

	/**
	 * valid means an anchor exists; linked means the end differs from the anchor, so endBound is
	 * meaningful; savedValid means savedBound holds a snapshot.
	 */
	private boolean valid;
	private boolean linked;
	private boolean savedValid;
	/**
	 * Stored range in either order; -1 on either side makes isEmpty true.
	 */
	protected int rangeStart = -1;
	protected int rangeEnd = -1;

	/**
	 * Widened copies of the lower and higher end, read instead of the raw ends whenever mode is
	 * not KIND_NONE.
	 */
	protected LayoutCursor splitBound = new LayoutCursor();
	protected LayoutCursor mergedBound = new LayoutCursor();

	private int mode = KIND_NONE;
	/**
	 * Raised by update on a mode change and by the widening steps; only setModified and setChanged
	 * lower it.
	 */
	boolean modified = false;

	/**
	 * Table nesting depth the mode applies to; the widening loops compare it against a countdown
	 * from the cursor's tableLevel.
	 */
	private int level = 0;

	/**
	 * For each style entry at b that is absent at a, pulls the offset back to the start of the
	 * span applyEntry reports while the offset lies before that span's end. For example, b 40
	 * inside a span 30..50 gives 30.
	 */
	public static int computeStartOffset(int a, int b, LayoutCache chain,
			LayoutModel doc) {
		ListIterator itor1 = doc.iteratorFrom(a);
		ListIterator itor2 = doc.iteratorFrom(b);

		Span span = new Span();
		int offset = b;
		while (itor2.hasNext()) {
			StyleProperties entry = (StyleProperties) itor2.next();

			if (!containsAndRewind(itor1, entry)) {
				doc.applyEntry(entry, b, span);
				if (span.getStart() != offset && offset < span.getEnd()) {
					offset = span.getStart();
					continue;
				}
			}
		}

		return offset;
	}

	/**
	 * Mirror from a: for entries at a that are missing at b, an offset past the span start moves
	 * to the span end. For example, a 40 in span 30..50 gives 50, and each later span starting
	 * before the new offset pushes it further.
	 */
	public static int computeEndOffset(int a, int b, LayoutCache chain, LayoutModel doc) {
		ListIterator itor1 = doc.iteratorFrom(a);
		ListIterator itor2 = doc.iteratorFrom(b);

		Span span = new Span();
		int offset = a;
		while (itor1.hasNext()) {
			StyleProperties entry = (StyleProperties) itor1.next();

			if (!containsAndRewind(itor2, entry)) {
				doc.applyEntry(entry, a, span);
				if (offset > span.getStart()) {
					offset = span.getEnd();
					continue;
				}
			}
		}

		return offset;
	}

	/**
	 * Counts down from the nearer of the two next boundaries to the largest position where
	 * countBetween for kind agrees from a and from b. Returns 0 if either boundary is 0 or no
	 * position agrees.
	 */
	private int commonPrefixLength(LayoutModel doc, int a, int b,
			PropertyKind kind) {
		int c = doc.nextBoundary(a);
		int d = doc.nextBoundary(b);

		int lenSame = 0;
		if (c == 0 || d == 0) {
			return lenSame;
		}
		// 取一个公共的边界
		int commonBound = Math.min(c, d);

		while (commonBound > 0) {
			lenSame = doc.countBetween(a, commonBound, kind);
			int lenDiff = doc.countBetween(b, commonBound, kind);
			if (lenSame != lenDiff) {
				--commonBound;
				continue;
			}
			break;
		}

		return commonBound;
	}

	/**
	 * Widens the high end of the selection so it ends at the last cell of the column it sits in;
	 * the result goes to mergedBound and leaves it as a copy of high when nothing applies.
	 */
	private void applyLeft(LayoutCache chain, boolean anchored, LayoutCursor low, LayoutCursor high) {
		mergedBound.copyAll(high);

		// An anchored selection, or a high end outside any cell, leaves mergedBound as a copy of
		// high.
		if (high.cell != null && !anchored) {
			BlockCursor tableCursor = null;
			int tableLevel = high.tableLevel;
			IntHolder intHolder = new IntHolder();
			List list = chain.getPath(high.textPos, intHolder);

			int diff0 = high.textPos - intHolder.value;

			LayoutNode boxNode = null;

			int offset = 0;
			int tableOffset = 0;
			BlockCursor underneathTableCursor = null;
			int underneathOffset = 0;
			BlockCursor underneathCursor = null;

			TableBox lastTable = null;
			TableBox foundTable = null;

			// Walks the path from the innermost cursor outward; nodes of type 3 are handled as
			// Cell and type 2 as TableBox. offset sums the lengths of cursors passed, and
			// tableLevel drops by one per cell, so equality with level marks the target depth.
			int size = list.size() - 1;
			boolean gotFirstRow = false;
			boolean takeNextTable = false;
			for (int i = size; i >= 0; i--) {
				BlockCursor cursor = (BlockCursor) list.get(i);

				if (cursor.hasNext()) {
					boxNode = cursor.peek();

					if (boxNode.getType() == 3) {
						if (tableLevel == level) {
							// KIND_END places high at the end of this cell, at the cell length
							// plus high's distance into it, and takes the table from the next
							// outer cursor.
							if (mode == KIND_END) {
								mergedBound.box = boxNode;
								mergedBound.cell = (Cell) boxNode;

								int cellLength = boxNode.getLength();
								mergedBound.textPos = cellLength + (diff0 - offset);

								if (i > 0) {
									BlockCursor cursor2 = (BlockCursor) list
											.get(i - 1);

									if (cursor2.hasNext()) {
										LayoutNode node3 = (LayoutNode) cursor2
												.next();

										mergedBound.table = node3;
									}
								}

								modified = true;
								return;
							}

							gotFirstRow = true;
							tableOffset = offset;
							tableCursor = cursor;
						} else if (boxNode == low.cell) {
							underneathTableCursor = cursor;
						}

						// Until low's cell is met off the target level, each cell cursor becomes
						// the candidate and the next table met outward becomes its table.
						if (underneathTableCursor == null) {
							takeNextTable = true;
							underneathCursor = cursor;
							underneathOffset = offset;
						}
						tableLevel--;
					} else if (boxNode.getType() == 2) {
						if (gotFirstRow) {
							gotFirstRow = false;
							lastTable = (TableBox) boxNode;
						}

						if (takeNextTable) {
							foundTable = (TableBox) boxNode;
							takeNextTable = false;
						}
					}

					offset = cursor.getCursorLength() + offset;
				}
			}

			// Without low's cell below, widening starts from the target-level cursor; otherwise it
			// starts from the candidate cursor and its table.
			if (tableCursor != null) {
				if (underneathTableCursor == null && high.cell != null) {
					underneathCursor = tableCursor;
				} else {
					lastTable = foundTable;
					tableOffset = underneathOffset;
				}
				// 去最底层的 cell
				mergedBound.textPos = diff0 - tableOffset;

				int length = 0;
				int column = lastTable
						.columnOfCursor((CellCursor) underneathCursor);
				// Advances, adding each cell's length, until columnOfCursor reports a column other
				// than the starting one; the last cell read becomes the end cell.
				while (underneathCursor.hasNext()) {
					boxNode = (LayoutNode) underneathCursor.next();

					length = boxNode.getLength() + length;

					if (column != lastTable
							.columnOfCursor((CellCursor) underneathCursor)) {
						break;
					}
				}

				mergedBound.box = boxNode;
				mergedBound.table = lastTable;
				mergedBound.cell = (Cell) boxNode;

				int end = mergedBound.textPos + length;
				mergedBound.textPos = end;
				modified = true;
				return;
			}
		}
	}

	/**
	 * Widens the lower end back through earlier cells of its column into splitBound. The return
	 * value, anchored, tells applyLeft to leave the higher end alone. It is false when low is
	 * outside a cell or no cell at the target level is found.
	 */
	private boolean applyRight(LayoutCache chain, LayoutCursor low, LayoutCursor high) {
		splitBound.copyAll(low);

		if (low.cell == null) {
			return false;
		}

		IntHolder intHolder = new IntHolder();
		List list = chain.getPath(low.textPos, intHolder);

		int textPos = low.textPos;

		// diff0 is how far low lies past the start of the node the path points at.
		int diff0 = textPos - intHolder.value;

		boolean anchored;
		BlockCursor tableCursor = null;
		LayoutNode boxNode = null;

		int offset = 0;
		int tableOffset = 0;
		BlockCursor underneathCursor = null;
		int underneathOffset = 0;
		BlockCursor topestUnderneathTableCursor = null;
		TableBox topestUnderneathTable = null;
		TableBox foundTable = null;
		boolean gotFirstRow = false;
		boolean takeNextTable = false;
		int tableLevel = low.tableLevel;
		int size = list.size() - 1;
		for (int i = size; i >= 0; i--) {
			BlockCursor cursor = (BlockCursor) list.get(i);

			if (cursor.hasNext()) {
				boxNode = cursor.peek();

				if (boxNode.getType() == 3) {
					if (tableLevel != level) {
						if (boxNode == high.cell) {
							underneathCursor = cursor;
						}
					} else {
						// KIND_END snaps low to its distance into this cell; the result is
						// anchored only if high's cell was already seen deeper in the path.
						if (mode == KIND_END) {
							splitBound.box = boxNode;
							splitBound.cell = (Cell) boxNode;

							splitBound.textPos = diff0 - offset;

							if (i > 0) {
								BlockCursor previousCursor = (BlockCursor) list
										.get(i - 1);

								if (previousCursor.hasNext()) {
									LayoutNode node3 = previousCursor
											.peek();
									splitBound.table = node3;
								}
							}

							modified = true;
							return underneathCursor != null;
						}

						gotFirstRow = true;
						tableOffset = offset;
						tableCursor = cursor;
					}

					if (underneathCursor == null) {
						takeNextTable = true;
						topestUnderneathTableCursor = cursor;
						underneathOffset = offset;
					}
					tableLevel--;
				} else if (boxNode.getType() == 2) {
					if (gotFirstRow) {
						gotFirstRow = false;
						topestUnderneathTable = (TableBox) boxNode;
					}
					if (takeNextTable) {
						foundTable = (TableBox) boxNode;
						takeNextTable = false;
					}
				}

				offset = cursor.getCursorLength() + offset;
			}
		}

		if (tableCursor == null) {
			return false;
		}

		// Unanchored widening gives up when high still lies within low's cell, meaning cellEnd is
		// past high.textPos.
		if (underneathCursor == null && high.cell != null) {
			int cellEnd = diff0 - tableOffset + low.cell.getLength();

			if (high.cell != null && cellEnd > high.textPos) {
				return false;
			}

			anchored = false;
			topestUnderneathTableCursor = tableCursor;
		} else {
			anchored = true;
			topestUnderneathTable = foundTable;
			tableOffset = underneathOffset;
		}

		int column = topestUnderneathTable
				.columnOfCursor((CellCursor) topestUnderneathTableCursor);

		if (topestUnderneathTableCursor.hasNext()) {
			boxNode = topestUnderneathTableCursor.peek();
		}

		// 遍历查找边界
		while (topestUnderneathTableCursor.hasPrevious()) {
			LayoutNode node4 = (LayoutNode) topestUnderneathTableCursor
					.previous();

			if (column != topestUnderneathTable
					.columnOfCursor((CellCursor) topestUnderneathTableCursor)) {
				break;
			}

			// Each earlier cell in the same column moves the start back by its length. For
			// example, diff0 20 with preceding cells of 8 and 6 and a starting tableOffset of 0
			// gives textPos 6.
			tableOffset += node4.getLength();
			boxNode = node4;
		}

		splitBound.box = boxNode;
		splitBound.table = topestUnderneathTable;
		splitBound.cell = (Cell) boxNode;
		splitBound.textPos = diff0 - tableOffset;
		modified = true;

		return anchored;
	}

	/**
	 * Checks by identity whether entry appears from the iterator's position onward, then steps
	 * back as often as it stepped forward, so the caller's position is unchanged.
	 */
	private static boolean containsAndRewind(ListIterator itor,
			StyleProperties entry) {
		boolean b = false;
		int i = 0;
		while (itor.hasNext()) {
			StyleProperties entry2 = (StyleProperties) itor.next();
			i++;

			if (entry2 == entry) {
				b = true;
				break;
			}

		}

		while (i > 0 && itor.hasPrevious()) {
			itor.previous();
			i--;
		}

		return b;
	}

	public boolean isDescending() {
		// True when both ends are set and the anchor lies after the moving end.
		return (linked && valid) && startBound.textPos > endBound.textPos;
	}

	public boolean isAligned() {
		// The earlier end sits at the low side of a non-empty range.
		return !isEmpty() && getTrailingOffset() == getMinIndex();
	}

	public boolean isAlignedCheck() {
		return isAligned();
	}

	public boolean isFullyAligned() {
		return !isEmpty() && getTrailingOffset() == getMinIndex()
				&& getNodeOffset() == getMaxIndex();
	}

	public boolean isFullyAlignedCheck() {
		return isFullyAligned();
	}

	public boolean isUnlinked() {
		return !valid || !linked;
	}

	public boolean getModified() {
		return modified;
	}

	public int getSavedStart() {
		return savedValid ? savedBound.textPos : -1;
	}

	public void saveEnd() {
		// Only a linked end is saved; otherwise any old snapshot is invalidated.
		if (linked) {
			savedBound.copyAll(endBound);
			savedValid = true;
		} else {
			savedValid = false;
		}
	}

	public int getStartIndex() {
		return getMinIndex();
	}

	public int getEndIndex() {
		return getTrailingOffset();
	}

	public int getLevel() {
		return level;
	}

	public int getMode() {
		return mode;
	}

	public void reset() {
		// Unlike clearFlags, this also empties the range.
		valid = false;
		linked = false;
		savedValid = false;
		rangeStart = -1;
		rangeEnd = -1;
	}

	public void setRange(int rangeStart, int rangeEnd) {
		// Drops the link but keeps the anchor and mode.
		linked = false;
		savedValid = false;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
	}

	/**
	 * Sets a new anchor and drops any link; when keepRange is false the range is cleared as well. A null
	 * cursor makes the selection invalid.
	 */
	public void setBound(LayoutCursor cursor, boolean keepRange) {
		linked = false;
		savedValid = false;
		// Returning to KIND_NONE makes the getters ignore splitBound and mergedBound until the
		// next update.
		mode = KIND_NONE;

		if (!keepRange) {
			rangeStart = -1;
			rangeEnd = -1;
		}

		if (cursor == null) {
			valid = false;
		} else {
			valid = true;
			startBound.copyAll(cursor);
		}
	}

	/**
	 * Moves the selection end to curBound. If it equals the anchor the selection collapses;
	 * otherwise mode and level are recomputed and, when the ends lie in table cells, both ends are
	 * widened. When keepRange is true the stored range is left as it was.
	 */
	public void update(LayoutCursor curBound, LayoutCache chain, LayoutModel doc,
			boolean keepRange) {
		if (!valid) {
			return;
		}
		level = 0;

		int oldMode = mode;

		if (startBound.textPos == curBound.textPos) {
			linked = false;
			mode = KIND_NONE;

			if (mode != oldMode) {
				modified = true;
			}

			// While unlinked, getNodeOffset yields -1, so a collapsed selection leaves an empty
			// range.
			if (!keepRange) {
				rangeStart = getTrailingOffset();
				rangeEnd = getNodeOffset();
			}
		} else {
			linked = true;
			endBound.copyAll(curBound);
			updateKind(doc);

			if (mode != oldMode) {
				modified = true;
			}

			if (mode != KIND_NONE) {
				LayoutCursor low = startBound;
				LayoutCursor high = endBound;
				// Orders the ends by position so the widening always sees the lower one as low.
				if (high.textPos < low.textPos) {
					low = endBound;
					high = startBound;
				}

				// applyRight runs first because its anchored result decides whether applyLeft
				// widens the higher end.
				boolean anchored = applyRight(chain, low, high);

				applyLeft(chain, anchored, low, high);
			}

			// The range follows the widened ends; updateRange may then stretch it over spans not
			// shared by both ends.
			if (!keepRange) {
				rangeStart = getTrailingOffset();
				rangeEnd = getNodeOffset();
				updateRange(chain, doc);
			}
		}
	}

	private void updateKind(LayoutModel doc) {
		if (!valid || !linked) {
			return;
		}

		// Anchor outside tables with the end in a cell gives KIND_START at level 1. Both ends in
		// one cell give KIND_NONE at 1 + tableLevel. Different cells of one table give KIND_END at
		// that tableLevel.
		if (startBound.cell == null) {
			level = 1;
			if (endBound.cell == null) {
				mode = KIND_NONE;
			} else {
				mode = KIND_START;
			}
		} else {

			if (startBound.cell == endBound.cell) {
				mode = KIND_NONE;
				level = 1 + startBound.tableLevel;
			} else {
				if (startBound.table == endBound.table) {
					mode = KIND_END;
					level = startBound.tableLevel;
				} else {
					// Different tables: with no shared table prefix, KIND_START at level 1. A cell
					// prefix shorter than the table prefix gives KIND_END at lenTable; otherwise
					// KIND_START at 1 + lenTable.
					int lenTable = commonPrefixLength(doc, startBound.textPos,
							endBound.textPos, PropertyKind.tableProperties);
					if (lenTable == 0) {
						mode = KIND_START;
						level = 1;
					} else {
						int lenCell = commonPrefixLength(doc,
								startBound.textPos, endBound.textPos,
								PropertyKind.cellProperties);
						if (lenCell < lenTable) {
							mode = KIND_END;
							level = lenTable;
						} else {
							mode = KIND_START;
							level = 1 + lenTable;
						}
					}
				}
			}
		}
	}

	/**
	 * Stretches the range outward. The low end moves back to the start of spans present there but
	 * not at the high end, and the high end moves forward to the end of spans present there but
	 * not at the low end. The stored range changes only if either end moved.
	 */
	private void updateRange(LayoutCache chain, LayoutModel doc) {
		int a = getStartIndex();
		int b = getMaxOffset();
		ListIterator itor1 = doc.iteratorFrom(a);
		ListIterator itor2 = doc.iteratorFrom(b);

		Span span = new Span();
		int offset = a;
		while (itor1.hasNext()) {
			StyleProperties entry = (StyleProperties) itor1.next();

			if (!containsAndRewind(itor2, entry)) {
				doc.applyEntry(entry, a, span);
				if (offset > span.getStart()) {
					offset = span.getStart();
					continue;
				}
			}
		}

		// reset iterator to first
		while (itor1.hasPrevious()) {
			itor1.previous();
		}

		// itor2 is still at its start because the first loop only probed it through
		// containsAndRewind.
		int offset2 = b;
		while (itor2.hasNext()) {
			StyleProperties entry2 = (StyleProperties) itor2.next();

			if (!containsAndRewind(itor1, entry2)) {
				doc.applyEntry(entry2, b, span);
				if (offset2 != span.getStart() && offset2 < span.getEnd()) {
					offset2 = span.getEnd();
					continue;
				}
			}
		}

		if (offset != a || offset2 != b) {
			rangeStart = offset;
			rangeEnd = offset2;
		}
	}

	public void replaceBound(LayoutCursor cursor, boolean keepRange) {
		setBound(cursor, keepRange);
	}

	public void fillStartInfo(SelectionInfo outInfo) {
		LayoutCursor bound = getActiveBound();
		if (bound != null) {
			// Reports the later end's x and its bottom, which is box height plus posY; outInfo is
			// untouched while unlinked.
			outInfo.kind = bound.posX;
			outInfo.endOffset = bound.box.getHeight() + bound.posY;
			outInfo.cell = bound.parentTable;
		}
	}

	public void fillEndInfo(SelectionInfo outInfo) {
		LayoutCursor bound = getTrailingBound();
		if (bound != null) {
			// The earlier end reports its top, posY, without the box height.
			outInfo.kind = bound.posX;
			outInfo.endOffset = bound.posY;
			outInfo.cell = bound.parentTable;
		}
	}

	public void setModified(boolean flag) {
		modified = flag;
	}

	public void setChanged(boolean flag) {
		modified = flag;
	}

	public void clear() {
		reset();
	}

	public void clearFlags() {
		valid = false;
		linked = false;
		savedValid = false;
	}

	public void discard() {
		clearFlags();
	}

	public int getLinkedEnd() {
		return linked ? endBound.textPos : -1;
	}

	public int getMaxOffset() {
		return getMaxIndex();
	}

	public int getCurrentOffset() {
		return getNodeOffset();
	}

	public LayoutCursor getEndBound() {
		return endBound;
	}

	public Cell getMergedCell() {
		// The widened bounds apply only while mode is set, so KIND_NONE yields null.
		return mode == KIND_NONE ? null : mergedBound.cell;
	}

	public LayoutCursor getActiveBound() {
		// The later end: mergedBound in table modes, otherwise the raw end with the larger
		// position; null unless linked.
		if (linked && valid) {
			if (mode != KIND_NONE) {
				return mergedBound;
			} else if (startBound.textPos <= endBound.textPos) {
				return endBound;
			} else {
				return startBound;
			}
		}
		return null;
	}

	public int getMaxIndex() {
		return Math.max(rangeStart, rangeEnd);
	}

	public TableBox getMergedGroup() {
		return mode == KIND_NONE ? null : (TableBox) mergedBound.table;
	}

	public int getNodeOffset() {
		LayoutCursor bound = getActiveBound();
		return bound == null ? -1 : bound.textPos;
	}

	public Span getSelectionRange() {
		// Returned with start no greater than end.
		if (isEmpty()) {
			return null;
		} else {
			int start = rangeStart;
			int end = rangeEnd;

			if (rangeStart > rangeEnd) {
				start = rangeEnd;
				end = rangeStart;
			}

			return new Span(start, end);
		}
	}

	public LayoutCursor getStartBound() {
		return startBound;
	}

	public Cell getSplitCell() {
		return mode == KIND_NONE ? null : splitBound.cell;
	}

	public LayoutCursor getTrailingBound() {
		// The earlier end: the anchor when unlinked, splitBound in table modes, otherwise the raw
		// end with the smaller position.
		if (!valid) {
			return null;
		} else if (!linked) {
			return startBound;
		} else {
			if (mode != KIND_NONE) {
				return splitBound;
			} else if (startBound.textPos <= endBound.textPos) {
				return startBound;
			} else {
				return endBound;
			}
		}
	}

	public int getMinIndex() {
		return Math.min(rangeStart, rangeEnd);
	}

	public TableBox getSplitGroup() {
		return mode == KIND_NONE ? null : (TableBox) splitBound.table;
	}

	public int getTrailingOffset() {
		LayoutCursor bound = getTrailingBound();
		return bound == null ? -1 : bound.textPos;
	}

	public int getPendingLevel() {
		return this.level;
	}

	public int getPendingMode() {
		return this.mode;
	}

	public boolean isEmpty() {
		// Equal ends or a negative side count as empty.
		return rangeStart == rangeEnd || rangeStart < 0 || rangeEnd < 0;
	}

	public boolean isSettled() {
		// True when the later end coincides with the high side of a non-empty range.
		return !isEmpty() && (getNodeOffset() == getMaxIndex());
	}

	public boolean isSettledCheck() {
		return isSettled();
	}

	public boolean isChanged() {
		return modified;
	}

}
