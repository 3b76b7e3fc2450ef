/*
 * Models a table as one flat Vector of Cell objects in row order, plus rowCellIndexes listing each
 * row's flat indexes; rowOf maps an index back to its row by binary search over row starts.
 * Per-row caches sit alongside. columnWidths holds the largest cell getHeight and is summed to
 * locate a row from an offset, columnMinWidths the summed cell widths, and rowHeights the summed
 * cell lengths. cachedHeight and cachedMaxWidth are table totals, and stale entries (-1, or 0 for
 * rowHeights) are recomputed lazily by their getters. Merged cells share a PositionTracker whose
 * first entry is the cell whose width stands for every member, and trackers from addTracker are
 * shifted whenever insertCell adds a cell. Tables are built by setting cursor, calling insertCell
 * repeatedly and splitRow to break rows, and are read through CellCursor, CellRange and the offset
 * lookups.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;

import java.util.Vector;

public class TableBox extends LayoutNode {

	/**
	 * Size of the four scratch arrays in applyCellProperties, which are indexed by a cell's
	 * position within its row.
	 */
	private static final int DEFAULT_CAPACITY = 64;
	/**
	 * -1 means stale; getWidth recomputes it as the largest rowWidth, and invalidateWidth clears
	 * it.
	 */
	private int cachedMaxWidth = -1;

	public int rowCount = 0;
	/**
	 * Per row, the largest cell getHeight (see recalcColumnWidth). Summing these from row 0 is how
	 * findCellIndex, cursorAtWidth and columnAtOffset locate a row from an offset.
	 */
	private int columnWidths[] = null;
	/**
	 * Per row, the summed cell widths, with spanned cells using their span's first cell; -1 marks
	 * an entry stale for rowWidth.
	 */
	private int columnMinWidths[] = null;
	/**
	 * Per row, the summed cell lengths; rowHeight recomputes any entry at or below 0.
	 */
	private int rowHeights[] = null;
	/**
	 * Per row, the ascending flat indexes of its cells. Rows follow each other without gaps, and
	 * rowOf relies on each row's first entry.
	 */
	public int rowCellIndexes[][] = null;
	/**
	 * PositionTrackers made by addTracker; fireShift renumbers them before each insertion.
	 */
	protected Vector listeners = null;
	protected Vector cells = null;
	/**
	 * Summed length of all cells, -1 until getLength computes it; CellCursor adjusts it directly.
	 */
	protected int cachedHeight = -1;
	/**
	 * Flat index where insertCell puts the next cell and where splitRow breaks a row; -1 disables
	 * insertCell.
	 */
	protected int cursor = 0;
	/**
	 * When true, the next insertCell opens a new row; otherwise the cell is added to the row
	 * holding cursor.
	 */
	protected boolean layoutValid = true;

	/**
	 * Sums the columnWidths of every row from the span's first cell to its last, so rows with
	 * widths 20 and 30 give 50. An unspanned cell gets its own row's value.
	 */
	private int columnSpanWidth(int cellIndex, Cell cell) {
		int width = 0;
		int topRow;

		if (cell.hasSpan()) {
			int startIndex = cell.getSpanStart();
			int endIndex = cell.getSpanEnd();

			topRow = rowOf(startIndex);
			int endRow = rowOf(endIndex);

			do {
				width += columnWidth(topRow);
			} while (++topRow <= endRow);
		} else {
			width = columnWidth(rowOf(cellIndex));
		}
		return width;
	}

	/**
	 * Finds the cell in the row above or below whose left edge, measured with cellWidth, matches
	 * that of cellIndex. With no such row it returns -1. If no edge matches exactly, it returns -1
	 * when failIfNone is set, else the last cell examined. With widths 30 and 40 in both rows, the
	 * second cell's edge is 30 and is matched by the neighbor's second cell.
	 */
	private int findNeighborCell(int cellIndex, boolean upward, boolean failIfNone) {
		int k = -1;
		int row = rowOf(cellIndex);
		if (upward ? row > 0 : row < rowCount - 1) {
			int rowLength = rowCellIndexes[row].length;
			int startOffset = 0;
			k = 0;
			for (int y = 0; y < rowLength; y++) {
				k = rowCellIndexes[row][y];
				if (k == cellIndex)
					break;
				startOffset = cellWidth(k) + startOffset;
			}

			int neighborRow;
			if (!upward)
				neighborRow = row + 1;
			else
				neighborRow = row - 1;
			int neighborLength = rowCellIndexes[neighborRow].length;
			int endOffset = 0;
			for (int z = 0; z < neighborLength; z++) {
				k = rowCellIndexes[neighborRow][z];
				// Compared before k's width is added, so a match returns the cell that starts at
				// startOffset.
				if (endOffset == startOffset)
					return k;
				if (endOffset > startOffset)
					break;
				endOffset += cellWidth(k);
			}

			return failIfNone ? -1 : k;
		}
		return k;
	}

	/**
	 * Walks the row's cells summing widths, with a spanned cell counting its span start's width,
	 * until the sum passes offset. It returns that cell or its span start, and holder receives the
	 * width before it. Widths 30, 40, 50 with offset 45 return the second cell with holder 30. An
	 * offset past the row's end yields its last cell.
	 */
	final int findCellAt(int rowIdx, int offset, IntHolder holder) {
		int k = 0;
		int first = rowCellIndexes[rowIdx][0];
		int last = rowCellIndexes[rowIdx][rowCellIndexes[rowIdx].length - 1] + 1;
		Cell cell = null;
		int width = 0;
		for (int index = first; index < last; index++) {
			cell = (Cell) cells.get(index);
			if (cell.hasSpan()) {
				k = cell.getSpanStart();
				if (k != index)
					cell = (Cell) cells.get(k);
			} else {
				k = index;
			}
			width += cell.getWidth();
			if (width > offset)
				break;
		}

		if (holder != null)
			holder.value = width - cell.getWidth();
		return k;
	}

	/**
	 * For row columnIndex, returns the first cell whose getHeight exceeds cellIndex. A spanned
	 * cell is measured as its span start's getHeight less the columnWidths of the span's rows
	 * above this one. Merged cells map to their span start, the last cell is returned when none
	 * exceed, and -1 when the row's index range is empty.
	 */
	private int findCellIndexAtOffset(int columnIndex, int cellIndex) {
		int index = -1;
		int first = rowCellIndexes[columnIndex][0];
		int next;
		if (columnIndex >= rowCount - 1)
			next = cells.size();
		else
			next = rowCellIndexes[columnIndex + 1][0];
		int j1 = 0;
		if (first > next)
			return index;
		for (int k1 = first; k1 < next; k1++) {
			Cell cell = (Cell) cells.elementAt(k1);
			int m;
			if (cell.hasSpan()) {
				index = cell.span.getFirst();
				Cell cell1 = (Cell) cells.elementAt(index);
				int endRow = rowOf(index);
				j1 = cell1.getHeight();
				while (endRow < columnIndex) {
					j1 -= columnWidths[endRow];
					endRow++;
				}
			} else {
				j1 = cell.getHeight();
				index = k1;
			}
			m = j1;
			if (m > cellIndex)
				break;
		}

		return index;
	}

	/**
	 * Called before cells.add, so every tracked index at or after pos moves along with the
	 * inserted cell.
	 */
	private void fireShift(int pos, int offset) {
		if (listeners != null) {
			for (int k = 0; k < listeners.size(); k++)
				((PositionTracker) listeners.get(k)).shiftFrom(pos, offset);

		}
	}

	/**
	 * Summed length of all cells before cellIdx: whole earlier rows through rowHeight, then the
	 * cells of cellIdx's own row one by one. With rows starting at 0 and 3, row 0 height 12 and
	 * cellIdx 4, the result is 12 plus the length of cell 3.
	 */
	final int heightBefore(int cellIdx) {
		int height = 0;
		if (cells != null) {
			int totalCells = cells.size();
			int currentRow;
			for (currentRow = 1; currentRow < rowCount && rowCellIndexes[currentRow][0] <= cellIdx; currentRow++)
				height += rowHeight(currentRow - 1);

			// The loop stops one row past the row holding cellIdx; stepping back lands on it.
			currentRow--;
			int startCell = rowCellIndexes[currentRow][0];
			// Clamped, so an index at or past the end counts every cell.
			int endCell = cellIdx < totalCells ? cellIdx : totalCells;
			for (int k = startCell; k < endCell; k++) {
				Cell cell = (Cell) cells.get(k);
				height += cell.getLength();
			}

		}
		return height;
	}

	@Override
	public BlockCursor iteratorAt(int height) {
		if (cells == null) {
			return null;
		}

		int i = 0;
		int size = cells.size();
		int cellHeight = 0;

		for (i = 0; i < size; i++) {
			Cell cell = (Cell) cells.elementAt(i);
			cellHeight += cell.getLength();
			if (cellHeight > height) {
				return new CellCursor(this, i);
			}
		}
		return null;
	}

	@Override
	public BlockCursor subIterator(int offsetX, int offsetY) {
		int index = findCellIndex(offsetX, offsetY);
		if (-1 != index) {
			return new CellCursor(this, index);
		}
		return null;
	}

	/**
	 * left is passed to findCellAt as the row index and top as the horizontal offset.
	 */
	public BlockCursor cursorAtOffsetWithInfo(int left, int top, IntHolder holder) {
		return new CellCursor(this, findCellAt(left, top, holder));
	}

	/**
	 * Moves from the cursor's cell across rows by wrapup.value along the columnWidths axis, going
	 * down when positive and up when negative. On success, wrapup.value becomes the offset left
	 * inside the landing row; null means the move left the table. peek on the cursor commits its
	 * pending length.
	 */
	public BlockCursor moveCursor(CellCursor c, IntHolder wrapup) {
		CellCursor ret = null;

		Cell cell = (Cell) c.peek();
		int row = columnOfCursor(c);

		if (row == -1) {
			return null;
		} else {
			int used = cell.getHeight();
			if (wrapup.value >= 0) {

				// Measured from the cell's own getHeight, then whole rows are subtracted. Height
				// 10 plus 25 gives 35; a row of width 20 leaves 15, and a next row of width 30 is
				// where it lands.
				int offset = used + wrapup.value;
				int rowWidth = 0;

				while (row < rowCount) {
					rowWidth = columnWidths[row];
					if (rowWidth > offset) {
						break;
					}
					offset -= rowWidth;
					row++;
				}

				if (rowWidth <= offset) {
					return ret;
				}

				int position = findCellIndexAtOffset(row, offset);

				// No cell in that row exceeds the offset, so the move falls to the first cell of
				// the following row, or to its span start.
				if (position == -1) {
					if (row == rowCount - 1) {
						return ret;
					}
					position = rowCellIndexes[row + 1][0];
					Cell nextCell = (Cell) cells.get(position);
					if (nextCell.hasSpan()) {
						position = nextCell.span.getFirst();
					}
				}

				wrapup.value = offset;
				ret = new CellCursor(this, position);

			} else {
				// Going up starts from the row above, and the cell is found with the remaining
				// offset measured back from that row's end (rowWidth - offset).
				int offset = -wrapup.value;
				row--;
				int rowWidth = offset;
				while (row >= 0) {
					rowWidth = columnWidths[row];
					if (rowWidth > offset) {
						break;
					}
					offset -= rowWidth;
					row--;
				}

				if (rowWidth <= offset) {
					return ret;
				}

				int position = findCellIndexAtOffset(row, rowWidth - offset);

				if (position == -1) {
					if (row <= 0) {
						return ret;
					}
					position = rowCellIndexes[row - 1][0];
					Cell nextCell = (Cell) cells.get(position);
					if (nextCell.hasSpan()) {
						position = nextCell.span.getFirst();
					}
				}

				wrapup.value = -offset;
				ret = new CellCursor(this, position);

			}
		}
		return ret;
	}

	/**
	 * Both cells must sit at their recorded index; otherwise indexOfCell gives -1.
	 */
	public CellRange rangeBetween(Cell cell1, Cell cell2) {
		return new CellRange(this, indexOfCell(cell1), indexOfCell(cell2));
	}

	@Override
	public void validate() {
		// Validates each cell row by row, gathering the largest getHeight and the summed widths
		// (span start's width for continuation cells). After each row these are compared with that
		// row's columnWidths and columnMinWidths entries. The method returns at the first mismatch
		// without updating them.
		if (0 < rowCellIndexes.length) {
			int aiCurRow[] = rowCellIndexes[0];
			int k = 0;
			int curFitWidthX = 0;
			int curCellWidth = 0;
			int curHeightX = 0;
			int curRow = 0;
			int curAlign = 0;
			while (true) {
				if (k >= aiCurRow.length) {
					if (columnWidths[curRow] == curCellWidth && columnMinWidths[curRow] == curFitWidthX) {
						curAlign = Math.max(curAlign, curFitWidthX);
						curRow++;
						if (curRow >= rowCellIndexes.length)
							break;
						aiCurRow = rowCellIndexes[curRow];
						k = 0;
						continue;
					}
					return;
				}
				int curCellIndex = aiCurRow[k];
				Cell curCell = (Cell) cells.get(curCellIndex);
				curCell.validate();
				curCellWidth = Math.max(curCellWidth, curCell.getHeight());
				if (curFitWidthX != -1) {
					if (curCell.hasSpan() && curCell.getSpanStart() != curCellIndex) {
						Cell startCell = (Cell) cells.get(curCell.getSpanStart());
						curFitWidthX += startCell.getWidth();
					} else {
						curFitWidthX += curCell.getWidth();
					}
				}
				curHeightX += curCell.getLength();
				k++;
			}
		}
		if (cachedMaxWidth != -1 && 0 != cachedMaxWidth || 0 == cachedHeight) {
		}
	}

	public void applyCellProperties(int x, int y, LayoutModel layoutModel) {
		// The S arrays record, per cell position, the running total of property 503 widths before
		// that cell; the C arrays record a running total of property 501 (default 1). The arrays
		// suffixed 2 are filled for the current row and swapped in at its end, so while row j is
		// processed the unsuffixed ones describe row j-1.
		int aiCurRowSpanS[] = new int[DEFAULT_CAPACITY];
		int aiCurRowSpanS2[] = new int[DEFAULT_CAPACITY];
		int aiCurRowSpanC[] = new int[DEFAULT_CAPACITY];
		int aiCurRowSpanC2[] = new int[DEFAULT_CAPACITY];
		int i = rowCellIndexes.length;
		for (int j = 0; j < i; j++) {
			int iSpanOffsetS = 0;
			int iSpanPositionS = 0;
			int iSpanOffsetC = 0;
			int iSpanPositionC = 0;
			int curRowCellCount = rowCellIndexes[j].length;

			for (int k = 0; k < curRowCellCount; k++) {
				int curCellIndex = rowCellIndexes[j][k];
				Cell curCell = (Cell) cells.get(curCellIndex);
				StyleProperties paraprop = layoutModel.getRangeBetween(x, y, PropertyKind.cellProperties);
				// Each cell's properties are read at x, which then moves past that cell's length,
				// so cells are matched to the model in order.
				x += curCell.getLength();
				IntProperty merge = (IntProperty) paraprop.getProperty(519);

				if (merge != null) {
					// Value 1 continues a merge from the row above. The matching cell there is
					// picked by the S offset when tracked, else by the C offset, else by the same
					// position k; a C mismatch ends the whole method.
					if (merge.getValue() == 1) {
						int iSpanPosition;
						if (iSpanPositionS == -1) {
							if (iSpanPositionC != -1) {
								if (aiCurRowSpanC[iSpanPositionC] != iSpanOffsetC) {
									return;
								}
								iSpanPosition = iSpanPositionC;
							} else {
								iSpanPosition = k;
							}
						} else if (aiCurRowSpanS[iSpanPositionS] != iSpanOffsetS) {
							// If the previous row's offset at this position lies beyond this
							// cell's, the row's remaining cells are skipped. If it lies before,
							// the scan moves forward to the first position that is not behind.
							if (aiCurRowSpanS[iSpanPositionS] >= iSpanOffsetS)
								break;
							int iSpanPosCount = 0;
							if (j > 0)
								iSpanPosCount = rowCellIndexes[j - 1].length;
							for (iSpanPosition = iSpanPositionS; iSpanPosition < iSpanPosCount - 1
									&& aiCurRowSpanS[iSpanPosition] < iSpanOffsetS; iSpanPosition++)
								;
						} else {
							iSpanPosition = iSpanPositionS;
						}
						int prevIdx = rowCellIndexes[j - 1][iSpanPosition];
						Cell prevCell = (Cell) cells.get(prevIdx);
						int prevStart = prevCell.getSpanStart();
						int firstIndex = prevStart >= 0 ? prevStart : 0;
						if (curCell.hasSpan()
								&& curCell.span != prevCell.span)
							break;
						int xPos = x;
						// Steps x back over the lengths of this cell and every earlier cell down
						// to the span's first, so properties are reread at the span's start.
						for (int pos = curCellIndex; pos >= firstIndex; pos--) {
							Cell cell = (Cell) cells.get(pos);
							xPos -= cell.getLength();
						}

						paraprop = layoutModel.getRangeBetween(xPos, y,
								PropertyKind.cellProperties);
						// The cell joins the tracker of the cell above and records its own index
						// in it.
						if ((curCell.span == null)
								&& (prevCell.span != null)) {
							curCell.span = prevCell.span;
							curCell.span.insertPosition(curCellIndex);
						}
					} else if ((merge.getValue() == 0 || merge.getValue() == 3) && curCell.span == null) {
						curCell.span = addTracker(curCellIndex);
					}
				}
				aiCurRowSpanS2[k] = iSpanOffsetS;
				if (iSpanOffsetS >= 0) {
					WidthValue nSpanWidthS = (WidthValue) paraprop.getProperty(503);
					// Only width type 2 is accumulated; anything else sets the S offset and
					// position to -1, which ends S matching for the row.
					if ((nSpanWidthS != null) && (nSpanWidthS.getWidthType() == 2)) {
						iSpanOffsetS = nSpanWidthS.getWidthValue() + iSpanOffsetS;
						// Once the running offset passes the previous row's offset at the current
						// position, matching moves to the next position; a -1 entry there stops
						// it.
						if (iSpanPositionS != -1 && iSpanOffsetS > aiCurRowSpanS[iSpanPositionS]) {
							iSpanPositionS++;
							if (aiCurRowSpanS[iSpanPositionS] == -1)
								iSpanPositionS = -1;
						}
					} else {
						iSpanOffsetS = -1;
						iSpanPositionS = -1;
					}
				}
				aiCurRowSpanC2[k] = iSpanOffsetC;
				if (iSpanOffsetC >= 0) {
					iSpanOffsetC = paraprop.getInt(501, 1) + iSpanOffsetC;
					if (iSpanPositionC != -1 && iSpanOffsetC > aiCurRowSpanC[iSpanPositionC]) {
						iSpanPositionC++;
						if (aiCurRowSpanC[iSpanPositionC] == -1)
							iSpanPositionC = -1;
					}
				}
			}
			// Swaps so that this row's recorded offsets serve as previous-row data for row j+1.
			int aiTempC[] = aiCurRowSpanC2;
			aiCurRowSpanC2 = aiCurRowSpanC;
			aiCurRowSpanC = aiTempC;
			int aiTempS[] = aiCurRowSpanS2;
			aiCurRowSpanS2 = aiCurRowSpanS;
			aiCurRowSpanS = aiTempS;
		}
	}

	public void setCursor(CellCursor cursor) {
		if (cursor != null) {
			this.cursor = cursor.index;
		} else {
			this.cursor = 0;
		}
	}

	/**
	 * Widens the flat index range of the cursor's row until it holds every cell of any span
	 * crossing it. A span starting in an earlier row pulls startCell back to that row's first
	 * cell, and one ending in a later row pushes endCell to that row's last cell. For a row of
	 * cells 6..8 where cell 7's tracker is [3, 7] and row 1 starts at 3, the result is 3..8.
	 */
	public void computeRange(CellCursor cursor, IntHolder wrapup, IntHolder unused) {
		int startCol = columnOfCursor(cursor);

		int cellIndex = rowCellIndexes[startCol][0];
		int endCell = cells.size() - 1;

		if (startCol < rowCount - 1) {
			endCell = rowCellIndexes[startCol + 1][0] - 1;
		}

		int startCell = cellIndex;
		boolean lock = true;
		int next;
		for (; cellIndex <= endCell; cellIndex = next) {
			Cell cell = (Cell) cells.elementAt(cellIndex);

			if (!cell.hasSpan()) {
				next = cellIndex;
				lock = false;
			} else {
				int tryAdvance = cell.span.getFirst();
				if (tryAdvance < startCell) {
					int advanceRow = rowOf(tryAdvance);
					next = rowCellIndexes[advanceRow][0];
					lock = true;
				} else {
					next = startCell;
					lock = false;
				}

				int topEnd = cell.span.getLast();
				if (topEnd > endCell) {
					int endRow = rowOf(topEnd);
					if (endRow >= rowCount - 1) {
						endCell = cells.size() - 1;
					} else {
						endCell = rowCellIndexes[endRow + 1][0] - 1;
					}
					lock = true;
				}

				// a widened range restarts the scan just after its new start
				startCell = next;
				if (!lock) {
					next = cellIndex;
				}
			}
			next++;
		}

		// The result is written to wrapup and unused only if the last cell examined did not widen
		// the range; otherwise both keep their values.
		if (!lock) {
			wrapup.value = startCell;
			unused.value = endCell;
		}
	}

	public void insertCell(Cell cell) {
		// -1 turns insertion off.
		if (cursor == -1) {
			return;
		}

		// The first cell creates a one-row table, and only when cursor is 0. layoutValid becomes
		// false so that following cells join this row.
		if (rowCellIndexes == null) {
			if (cursor == 0) {
				rowCellIndexes = new int[1][1];
				columnWidths = new int[1];
				columnMinWidths = new int[1];
				rowHeights = new int[1];
				rowHeights[0] = -1;
				rowCount = 1;
				rowCellIndexes[0][0] = 0;
				cells = new Vector();
				cells.add(0, cell);
				cursor++;
				layoutValid = false;
				cell.index = 0;
			}
		} else {
			// Adds to the row holding cursor: trackers are shifted first, then the row's index
			// array is rebuilt one slot longer. Row [4,5,6] with cursor 5 becomes [4,5,6,7], and
			// cursor 7 appends to give [4,5,6,7] as well.
			if (!layoutValid) {
				int matchRow;
				if (cursor > 0) {
					matchRow = rowOf(cursor);
				} else {
					matchRow = 0;
				}

				fireShift(cursor, 1);
				cells.add(cursor, cell);
				int rowLength = rowCellIndexes[matchRow].length;

				int aiCurCellIndex[] = new int[rowLength + 1];
				boolean flag = false;
				for (int l = 0; l < rowLength; l++)
					if (rowCellIndexes[matchRow][l] < cursor) {
						aiCurCellIndex[l] = rowCellIndexes[matchRow][l];
					} else if (rowCellIndexes[matchRow][l] != cursor) {
						aiCurCellIndex[l + 1] = rowCellIndexes[matchRow][l] + 1;
					} else {
						aiCurCellIndex[l] = cursor;
						aiCurCellIndex[l + 1] = rowCellIndexes[matchRow][l] + 1;
						flag = true;
					}

				// cursor lies after every index of the row, so it goes in the final slot.
				if (!flag) {
					aiCurCellIndex[rowLength] = cursor;
				}

				cell.index = cursor;
				rowCellIndexes[matchRow] = aiCurCellIndex;
				// Every later row's indexes move up by one because a cell was inserted ahead of
				// them.
				for (int r = matchRow + 1; r < rowCount; r++)
					for (int c = 0; c < rowCellIndexes[r].length; c++)
						rowCellIndexes[r][c]++;
				cursor++;
			} else {
				// Opens a new single-cell row after the row holding cursor - 1, or as row 0.
				// Earlier rows keep their arrays and later ones move down one slot. The rowHeights
				// entries are left at -1 or 0, and rowHeight recomputes both.
				int matchRow;
				if (cursor <= 0) {
					matchRow = 0;
				} else {
					matchRow = rowOf(cursor - 1) + 1;
				}

				int aiCurCellIndex[] = new int[1];
				fireShift(cursor, 1);
				cells.add(cursor, cell);
				aiCurCellIndex[0] = cursor;

				int aiRows[][] = new int[rowCount + 1][];
				int aiCols[] = new int[rowCount + 1];
				int aiColsMin[] = new int[rowCount + 1];
				int aiHeight[] = new int[rowCount + 1];

				for (int l = 0; l < rowCount; l++) {
					if (l < matchRow) {
						aiRows[l] = rowCellIndexes[l];
						aiCols[l] = columnWidths[l];
						aiColsMin[l] = columnMinWidths[l];
						aiHeight[l] = -1;
					} else if (l == matchRow) {
						aiRows[l] = aiCurCellIndex;
						aiRows[l + 1] = rowCellIndexes[l];
						aiCols[l + 1] = columnWidths[l];
						aiColsMin[l + 1] = columnMinWidths[l];
						aiHeight[l] = -1;
					} else {
						aiRows[l + 1] = rowCellIndexes[l];
						aiCols[l + 1] = columnWidths[l];
						aiColsMin[l + 1] = columnMinWidths[l];
						aiHeight[l + 1] = -1;
					}
				}

				// When appending after the last row, the loop never reaches l == matchRow, so the
				// row is placed here.
				if (matchRow == rowCount) {
					aiRows[matchRow] = aiCurCellIndex;
				}

				rowCount++;
				rowCellIndexes = aiRows;
				for (int r = matchRow + 1; r < rowCount; r++)
					for (int c = 0; c < rowCellIndexes[r].length; c++)
						rowCellIndexes[r][c]++;
				columnWidths = aiCols;
				columnMinWidths = aiColsMin;
				rowHeights = aiHeight;
				cell.index = cursor;
				cursor++;
				// Following inserts extend the new row until splitRow sets layoutValid again.
				layoutValid = false;
			}
		}

	}

	/**
	 * Tests whether cellIndex2 lies in the block spanned by the first two cells, with cellIndex1
	 * as the upper corner. Its row must lie between theirs, and in a multi-row block its
	 * horizontal extent must overlap [minOffset, maxOffsetEnd). Bounds 40 and 240 accept a cell at
	 * offset 230 of width 30.
	 */
	public boolean overlapsRange(int cellIndex1, int cellIndex3, int cellIndex2) {
		boolean flag = true;
		if (cellIndex1 == cellIndex3) {
			return cellIndex2 == cellIndex1;
		}
		int curR1 = rowOf(cellIndex1);
		int curR2 = rowOf(cellIndex3);
		int testR = rowOf(cellIndex2);
		flag = testR >= curR1 && testR <= curR2;
		if (flag) {
			if (curR1 == curR2) {
				flag = cellIndex2 >= cellIndex1 && cellIndex2 <= cellIndex3;
			} else {
				int offset1 = widthBeforeCell(curR1, cellIndex1);
				int offset2 = widthBeforeCell(curR2, cellIndex3);
				int minOffset = offset2 >= offset1 ? offset1 : offset2;
				int widthEnd1 = offset1 + ((Cell) cells.get(cellIndex1)).getWidth();
				int winthEnd2 = offset2 + ((Cell) cells.get(cellIndex3)).getWidth();
				int maxOffsetEnd = widthEnd1 >= winthEnd2 ? widthEnd1 : winthEnd2;
				int offset = widthBeforeCell(testR, cellIndex2);
				flag = offset < maxOffsetEnd
						&& offset + ((Cell) cells.get(cellIndex2)).getWidth() > minOffset;
			}
		}
		return flag;
	}

	/**
	 * width is used as a row index. The result is true when the cursor's cell is the last of that
	 * row, one before the next row's first index; for the final row, any index at or past the last
	 * cell counts.
	 */
	public boolean isRowEnd(int width, CellCursor cursor) {
		boolean isEnd = false;
		int endYCellIndex = cursor.index;
		int nextY = width + 1;

		if (nextY < rowCount) {
			if (endYCellIndex == rowCellIndexes[nextY][0] - 1)
				isEnd = true;
		} else if (endYCellIndex >= cells.size() - 1) {
			isEnd = true;
		}
		return isEnd;
	}

	/**
	 * A spanned cell is judged by its span's last cell, so a merge reaching the final row counts.
	 */
	public boolean isLastRow(Cell cell, int cellIndex) {
		if (cell.hasSpan()) {
			cellIndex = cell.getSpanEnd();
		}
		return rowOf(cellIndex) == rowCount - 1;
	}

	/**
	 * Picks the row by summing columnWidths until the total passes offsetY, then the cell by
	 * summing cellWidth until the total passes offsetX. An offsetX past the row's end selects its
	 * last cell, and a merged cell maps to its span start. Returns -1 when the table has no cells.
	 */
	public int findCellIndex(int offsetX, int offsetY) {
		int lastCellIndex = -1;

		if (cells != null && rowCellIndexes != null) {
			int row;
			int columnWidth = 0;
			for (row = 0; row < rowCount; row++) {
				columnWidth += columnWidths[row];
				if (columnWidth > offsetY) {
					break;
				}
			}

			int startCellIndex = rowCellIndexes[row][0];
			int endCellIndex;
			if (row >= rowCount - 1) {
				endCellIndex = cells.size();
			} else {
				endCellIndex = rowCellIndexes[row + 1][0];
			}
			int width = 0;
			for (lastCellIndex = startCellIndex; lastCellIndex < endCellIndex; lastCellIndex++) {
				width = width + cellWidth(lastCellIndex);
				if (width > offsetX) {
					break;
				}
			}
			if (lastCellIndex == endCellIndex) {
				lastCellIndex--;
			}

			Cell cell = (Cell) cells.get(lastCellIndex);
			if (cell.hasSpan()) {
				lastCellIndex = cell.span.getFirst();
			}
		}
		return lastCellIndex;
	}

	/**
	 * Returns the summed row extent of the cursor's cell (see columnSpanWidth), not an index.
	 */
	public int cellIndexOf(CellCursor cursor) {
		int cellIndex = cursor.index;
		Cell cell = (Cell) cells.get(cellIndex);
		return columnSpanWidth(cellIndex, cell);
	}

	/**
	 * Null for a null cell or for one not at its recorded index; a table without cells yields a
	 * zeroed Bounds.
	 */
	public Bounds getBounds(Cell cell) {
		Bounds bounds = null;
		if (cell != null) {
			if (cells != null) {
				int cellIndex = indexOfCell(cell);
				if (cellIndex >= 0) {
					bounds = getBoundsOfCell(cellIndex);
				}
			} else {
				bounds = new Bounds();
			}
		}
		return bounds;
	}

	public Cell getCell(int cellIndex) {
		return (Cell) cells.get(cellIndex);
	}

	/**
	 * Only the trackers and cells are dropped; the row arrays and caches keep their values.
	 */
	@Override
	public void reset() {
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
		if (cells != null) {
			cells.clear();
			cells = null;
		}
	}

	/**
	 * Sums columnWidths starting at row cellIndex, not row 0, and returns the row where the total
	 * passes textAdvance, or rowCount.
	 */
	public int findColumnAt(int cellIndex, int textAdvance) {
		int currentOffset = 0;
		for (; cellIndex < rowCount; cellIndex++) {
			currentOffset += columnWidths[cellIndex];
			if (currentOffset > textAdvance) {
				break;
			}
		}

		return cellIndex;
	}

	/**
	 * Summed columnWidths from the cursor's row to the last row, less the cell's getHeight unless
	 * it is a merged cell other than its span's first. peek commits the cursor's pending length.
	 */
	public int offsetOfCursor(CellCursor cursor) {
		int columnIndex = columnOfCursor(cursor);
		int offset = 0;
		for (int k = columnIndex; k < rowCount; k++) {
			offset += columnWidths[k];
		}

		Cell cell = (Cell) cursor.peek();
		if (!cell.hasSpan()) {
			offset -= cell.getHeight();
		} else if (cursor.index == cell.span.getFirst()) {
			offset -= cell.getHeight();
		}

		return offset;
	}

	/**
	 * Relies on cell.index, which insertCell and the cursors set, and confirms the object really
	 * sits there.
	 */
	public int indexOfCell(Cell cell) {
		return cells.get(cell.index) == cell ? cell.index : -1;
	}

	/**
	 * offset sums the columnWidths of all earlier rows; height sums cellWidth over the earlier
	 * cells in the same row.
	 */
	public Bounds getBoundsOfCell(int cellIndex) {
		int aY = rowOf(cellIndex);
		int aX = rowCellIndexes[aY][0];
		Bounds bounds = new Bounds();
		for (int k = 0; k < aY; k++) {
			bounds.offset = bounds.offset + columnWidths[k];
		}
		for (int k = aX; k < cellIndex; k++) {
			bounds.height = bounds.height + cellWidth(k);
		}
		return bounds;
	}

	/**
	 * Sums every columnWidths entry, giving the table's extent along the row axis; 0 before any
	 * row exists.
	 */
	@Override
	public int getHeight() {
		int width = 0;
		if (columnWidths == null) {
			return width;
		}
		int m = columnWidths.length;
		for (int k = 0; k < m; k++) {
			width += columnWidths[k];
		}
		return width;
	}

	/**
	 * A merged cell reports its span start's width, so every member of a span has the same width;
	 * a null entry counts as 0.
	 */
	public int cellWidth(int cellIndex) {
		Cell cell = (Cell) cells.elementAt(cellIndex);

		int width;
		if (cell != null) {
			if (cell.hasSpan()) {
				int cellAlias = cell.span.getFirst();
				if (cellIndex != cellAlias) {
					cell = (Cell) cells.elementAt(cellAlias);
				}
			}

			width = cell.getWidth();
		} else {
			width = 0;
		}

		return width;
	}

	/**
	 * Difference of the two rows' own columnWidths, not a sum over the rows between them.
	 */
	public int widthBetween(int prevColumn, int nextColumn) {
		int offset = columnWidths[nextColumn];
		offset -= columnWidths[prevColumn];
		return offset;
	}

	/**
	 * Summed columnWidths of the rows above the cursor's row, the same value offsetOfColumn gives
	 * for the cursor's index.
	 */
	public int leftOffset(CellCursor cursor) {
		int columnIndex = columnOfCursor(cursor);
		int offset = 0;
		for (int k = columnIndex - 1; k >= 0; k--) {
			offset += columnWidths[k];
		}
		return offset;
	}

	public int widthOfCell(Cell cell) {
		int cellIndex = indexOfCell(cell);
		return columnSpanWidth(cellIndex, cell);
	}

	@Override
	public int getLength() {
		if (cachedHeight < 0) {
			computeHeight();
		}
		return cachedHeight;
	}

	/**
	 * Takes a cell index, maps it to its row, and sums the columnWidths of earlier rows;
	 * CellCursor.getCursorHeight uses this.
	 */
	public int offsetOfColumn(int columnIndex) {
		int offset = 0;
		int column = rowOf(columnIndex);
		for (int k = 0; k < column; k++)
			offset += columnWidths[k];

		return offset;
	}

	/**
	 * Horizontal offset of cellIndex within its row: the summed widths of the cells before it,
	 * with merged ones counting their span start's width. Widths 30 and 40 ahead give 70.
	 */
	public int widthBeforeCell(int rowIndex, int cellIndex) {
		int startCellIndex = rowCellIndexes[rowIndex][0];

		int offset = 0;
		for (int k = startCellIndex; k < cellIndex; k++) {
			Cell cell = (Cell) cells.get(k);
			if (cell.hasSpan()) {
				int index = cell.span.getFirst();
				if (index == k) {
					offset += cell.getWidth();
				} else {
					offset += ((Cell) cells.get(index)).getWidth();
				}
			} else {
				offset += cell.getWidth();
			}
		}

		return offset;
	}

	public int columnOfCursor(CellCursor cursor) {
		return rowOf(cursor.index);
	}

	public CellCursor cursorOf(Cell cell) {
		return cell != null ? new CellCursor(this, indexOfCell(cell)) : null;
	}

	@Override
	public int getType() {
		return 2;
	}

	public int rowOffsetOf(CellCursor cursor) {
		return widthBeforeCell(columnOfCursor(cursor), cursor.index);
	}

	public int rowOfCell(Cell cell) {
		int cellIndex = indexOfCell(cell);
		return -1 != cellIndex ? rowOf(cellIndex) : -1;
	}

	/**
	 * Finds the row where summed columnWidths pass offset and the remainder inside it; offset 50
	 * with widths 20 and 40 gives row 1 and remainder 30. It then returns the first cell taller
	 * than the remainder. A continuation cell is tested by its span start's getHeight against the
	 * remainder plus the rows between, returning the span start. With no match, the row's last
	 * cell is used.
	 */
	public BlockCursor cursorAtWidth(int offset) {
		int column;
		int currentWidth = 0;
		for (column = 0; column < rowCount; column++) {
			currentWidth += columnWidths[column];
			if (currentWidth > offset) {
				break;
			}
		}

		int maxColumnWidth = offset - (currentWidth - columnWidths[column]);
		int startCellIndex = rowCellIndexes[column][0];
		int endCellIndex = rowCellIndexes[column][rowCellIndexes[column].length - 1] + 1;

		int matchCellIndex;
		for (matchCellIndex = startCellIndex; matchCellIndex < endCellIndex; matchCellIndex++) {
			Cell cell = (Cell) cells.get(matchCellIndex);
			if (!cell.hasSpan() && cell.getHeight() > maxColumnWidth) {
				break;
			}
			int startY = cell.getSpanStart();
			if (startY != matchCellIndex) {
				int startCol = rowOf(startY);
				int columnOffset = 0;
				for (int i = startCol; i < column; i++) {
					columnOffset += columnWidths[i];
				}

				if (((Cell) cells.get(startY)).getHeight() > columnOffset + maxColumnWidth) {
					return new CellCursor(this, startY);
				}
			} else if (cell.getHeight() > maxColumnWidth) {
				break;
			}
		}

		if (matchCellIndex == endCellIndex) {
			matchCellIndex--;
		}
		return new CellCursor(this, matchCellIndex);
	}

	/**
	 * Builds a table from nRow rows starting at startRow: it copies their caches, renumbers their
	 * cell indexes from 0 in order, and adds the same Cell objects. Both total caches are then
	 * filled. The rows' cells must be contiguous from the first row's first index to the last
	 * row's last.
	 */
	public TableBox subTable(int startRow, int nRow) {
		TableBox sub = new TableBox();
		sub.allocate(nRow);
		sub.rowCellIndexes = new int[nRow][];

		int aactuallyAlignment = 0;
		int nRowEnd = startRow + nRow;

		int i = startRow;
		int j = 0;
		for (i = startRow; i < nRowEnd; j++, i++) {
			sub.columnWidths[j] = columnWidths[i];
			sub.columnMinWidths[j] = columnMinWidths[i];
			sub.rowHeights[j] = rowHeights[i];
			sub.rowCellIndexes[j] = new int[rowCellIndexes[i].length];

			int k = 0;
			while (k < rowCellIndexes[i].length) {
				sub.rowCellIndexes[j][k] = aactuallyAlignment;
				k++;
				aactuallyAlignment++;
			}
		}

		int aiRow0[] = rowCellIndexes[startRow];
		int aiRow1[] = rowCellIndexes[startRow + nRow - 1];

		for (i = aiRow0[0]; i <= aiRow1[aiRow1.length - 1]; i++) {
			Cell cell = getCell(i);
			sub.cells.add(cell);
		}

		sub.computeHeight();
		sub.getWidth();
		return sub;
	}

	/**
	 * Largest rowWidth, cached until invalidateWidth resets it.
	 */
	@Override
	public int getWidth() {
		if (cachedMaxWidth == -1) {
			int maxResult = 0;
			for (int j = 0; j < rowCount; j++) {
				maxResult = Math.max(maxResult, rowWidth(j));
			}
			cachedMaxWidth = maxResult;
			return cachedMaxWidth;
		} else {
			return cachedMaxWidth;
		}
	}

	public CellCursor cursorAt(int cellIndex) {
		return new CellCursor(this, cellIndex);
	}

	/**
	 * Returns whether the next cell, or its span's end, is in the final row; false at the end of
	 * the list. peek commits the cursor's pending length.
	 */
	public boolean isValidCursor(CellCursor cursor) {
		if (cursor.hasNext()) {
			Cell current = (Cell) cursor.peek();
			int index = cursor.index;
			return isLastRow(current, index);
		} else {
			return false;
		}
	}

	/**
	 * Same test as isLastRow, using the cell's recorded index.
	 */
	public boolean isCellStart(Cell cell) {
		int cellIndex = indexOfCell(cell);
		return isLastRow(cell, cellIndex);
	}

	public int widthFrom(int offset) {
		int columnWidth = 0;
		for (int k = offset; k < rowCount; k++) {
			columnWidth += columnWidths[k];
		}
		return columnWidth;
	}

	/**
	 * Breaks the cursor's row so that cells before cursor stay and the rest form a new row below;
	 * row [4,5,6,7] with cursor 6 becomes [4,5] and [6,7]. A cursor at the row's start does
	 * nothing. A cursor one past the row's last cell, as when cursor equals the cell count on the
	 * final row, only sets layoutValid so the next insertCell opens a row.
	 */
	public void splitRow() {
		if (cursor < 0) {
			return;
		}
		int column = rowOf(cursor);
		if (column == -1) {
			return;
		}
		int startCellIndex = rowCellIndexes[column][0];
		int offset = cursor - startCellIndex;
		if (offset <= 0) {
			return;
		}
		if (offset == rowCellIndexes[column].length) {
			layoutValid = true;
		} else {
			layoutValid = false;
			int aiNewRowCellIndexes[][] = new int[rowCount + 1][];
			int aiNewColumnWidths[] = new int[rowCount + 1];
			int aiNewColumnMinWidths[] = new int[rowCount + 1];
			int aiNewRowHeights[] = new int[rowCount + 1];

			for (int k = 0; k < rowCount; k++) {
				if (k < column) {
					aiNewRowCellIndexes[k] = rowCellIndexes[k];
					aiNewColumnWidths[k] = columnWidths[k];
					aiNewColumnMinWidths[k] = columnMinWidths[k];
					aiNewRowHeights[k] = -1;
				} else if (k == column) {
					aiNewRowHeights[k] = -1;
					int aiLeftTable[] = new int[offset];
					for (int l = 0; l < offset; l++)
						aiLeftTable[l] = rowCellIndexes[column][l];

					aiNewRowCellIndexes[k] = aiLeftTable;
					int aiRightTable[] = new int[rowCellIndexes[column].length - offset];
					for (int i1 = 0; i1 < aiRightTable.length; i1++) {
						aiRightTable[i1] = rowCellIndexes[column][i1 + offset];
					}
					aiNewRowCellIndexes[k + 1] = aiRightTable;
					offset = aiRightTable.length;
				} else {
					aiNewRowCellIndexes[k + 1] = rowCellIndexes[k];
					aiNewColumnWidths[k + 1] = columnWidths[k];
					aiNewColumnMinWidths[k + 1] = columnMinWidths[k];
					aiNewRowHeights[k + 1] = -1;
				}
			}
			rowCount++;
			rowCellIndexes = aiNewRowCellIndexes;
			columnWidths = aiNewColumnWidths;
			columnMinWidths = aiNewColumnMinWidths;
			rowHeights = aiNewRowHeights;
			// Both halves' columnWidths were left at 0 above, so they are recomputed here and
			// their columnMinWidths marked stale.
			recalcColumnWidth(column);
			recalcColumnWidth(column + 1);
			invalidateWidth(column);
			invalidateWidth(column + 1);
		}
		return;
	}

	public boolean isRowStart(CellCursor cursor) {
		int cellIndex = cursor.index;
		int row = rowOf(cellIndex);
		return cellIndex == rowCellIndexes[row][0];
	}

	public boolean isRowStartCell(Cell cell) {
		int cellIndex = cell.index;
		int row = rowOf(cellIndex);
		return cellIndex == rowCellIndexes[row][0];
	}

	/**
	 * Takes a row index and returns the summed columnWidths of the rows before it.
	 */
	public int offsetBefore(int cellIndex) {
		int offset = 0;
		for (int k = cellIndex - 1; k >= 0; k--) {
			offset = offset + columnWidths[k];
		}
		return offset;
	}

	/**
	 * Null when the table has no cell list.
	 */
	public BlockCursor lastCursor() {
		return cells != null ? new CellCursor(this, cells.size() - 1) : null;
	}

	public int cellCount() {
		return cells.size();
	}

	/**
	 * -1 for a row outside 0..rowCount-1.
	 */
	public int columnWidth(int rowIndex) {
		return rowIndex < 0 || rowIndex >= rowCount ? -1 : columnWidths[rowIndex];
	}

	/**
	 * Recomputes cachedHeight as the sum of every cell's length; 0 with no cells.
	 */
	protected int computeHeight() {
		cachedHeight = 0;

		if (cells != null) {
			int j = cells.size();
			for (int i1 = 0; i1 < j; i1++) {
				cachedHeight = cachedHeight + ((Cell) cells.get(i1)).getLength();
			}

			return cachedHeight;
		} else {
			return cachedHeight;
		}
	}

	/**
	 * Row whose summed columnWidths first pass offset, or rowCount past the end.
	 */
	public int columnAtOffset(int offset) {
		int result;
		int currentOffset = 0;
		for (result = 0; result < rowCount; result++) {
			currentOffset += columnWidths[result];
			if (currentOffset > offset) {
				break;
			}
		}

		return result;
	}

	/**
	 * Binary search over the rows' first indexes for the last row starting at or before cellIndex.
	 * It returns -1 when no rows exist, and 0 for an index before row 0's start. With starts 0, 3,
	 * 7, 9 and index 8 the search narrows to rows 2..3, and since row 3 starts at 9 the answer is
	 * 2.
	 */
	public int rowOf(int cellIndex) {
		int start = 0;
		int end;
		if (rowCellIndexes != null) {
			end = rowCount - 1;
		} else {
			return -1;
		}

		while (end - start > 1) {
			int middle = (start + end) / 2;
			int tempFirstCellIndex = rowCellIndexes[middle][0];

			if (tempFirstCellIndex < cellIndex) {
				if (middle >= end) {
					return middle;
				}
				start = middle;
			} else if (tempFirstCellIndex > cellIndex) {
				if (start >= middle) {
					return start;
				}
				end = middle;
			} else {
				return middle;
			}
		}

		if (rowCellIndexes[end][0] > cellIndex) {
			end = start;
		}

		return end;

	}

	/**
	 * Same sum as offsetBefore, but -1 for an out-of-range row.
	 */
	public int columnStart(int rowIndex) {
		int leftOffset = 0;
		if (rowIndex < 0) {
			return -1;
		}

		if (rowIndex >= rowCount) {
			return -1;
		}

		for (int i = 0; i < rowIndex; i++) {
			leftOffset += columnWidths[i];
		}

		return leftOffset;
	}

	public void invalidateHeight(int rowIndex) {
		if (rowIndex < 0) {
			return;
		}

		if (rowIndex > rowCount) {
			return;
		}

		rowHeights[rowIndex] = -1;
	}

	/**
	 * Also clears the table's cached width, since that is the largest row width.
	 */
	public void invalidateWidth(int rowIndex) {
		if (rowIndex < 0) {
			return;
		}

		if (rowIndex > rowCount) {
			return;
		}
		columnMinWidths[rowIndex] = -1;
		cachedMaxWidth = -1;
	}

	/**
	 * The listener list is created on first use. The new tracker starts with cellIndex and is
	 * shifted by later insertions.
	 */
	public PositionTracker addTracker(int cellIndex) {
		if (listeners == null) {
			listeners = new Vector();
		}

		PositionTracker tracker = new PositionTracker(this, cellIndex);
		listeners.add(tracker);
		return tracker;
	}

	/**
	 * The row's columnWidths entry becomes its largest cell getHeight. A spanned cell counts only
	 * in the row holding its span's last index. There it contributes the span start's getHeight
	 * less the columnWidths of the rows from the start row to just above, so 100 less 30 and 40
	 * gives 30.
	 */
	public void recalcColumnWidth(int currentColumn) {
		int currentMaxColumnWidth;
		if (currentColumn < 0) {
			return;
		}

		if (currentColumn > rowCount) {
			return;
		}

		currentMaxColumnWidth = 0;
		int cellNumber = rowCellIndexes[currentColumn].length;

		for (int j = 0; j < cellNumber; j++) {
			int currentCellIndex = rowCellIndexes[currentColumn][j];
			Cell currentCell = (Cell) cells.get(currentCellIndex);

			int currentCellWidth;
			if (currentCell.hasSpan()) {
				int currentCellMergeType = currentCell.span.getLast();

				if (currentCellMergeType == currentCellIndex) {
					int endCellIndex = currentCell.span.getFirst();
					currentCellWidth = ((Cell) cells.get(endCellIndex)).getHeight();
					int endRowIndex = rowOf(endCellIndex);
					int delta = 0;
					for (delta = endRowIndex; delta < currentColumn; delta++)
						currentCellWidth -= columnWidths[delta];

				} else {
					currentCellWidth = 0;
				}
			} else {
				currentCellWidth = currentCell.getHeight();
			}

			if (currentCellWidth > currentMaxColumnWidth) {
				currentMaxColumnWidth = currentCellWidth;
			}

		}

		columnWidths[currentColumn] = currentMaxColumnWidth;

	}

	public void recalcRow(int cellIndex) {
		int columnNumber = rowOf(cellIndex);
		if (columnNumber != -1) {
			recalcColumnWidth(columnNumber);
		}
	}

	/**
	 * The rowHeights entry becomes the summed length of the row's cells, from its first index up
	 * to the next row's first.
	 */
	public void computeRowHeight(int column) {
		if (column < 0) {
			return;
		}

		if (column > rowCount) {
			return;
		}

		int height = 0;
		int startCellIndex = rowCellIndexes[column][0];
		int endCellIndex;
		Cell currentCell;

		if (column >= rowCount - 1) {
			endCellIndex = cells.size();
		} else {
			endCellIndex = rowCellIndexes[column + 1][0];
		}

		int cellIndex = startCellIndex;
		while (cellIndex < endCellIndex) {
			currentCell = (Cell) cells.elementAt(cellIndex);
			height = height + currentCell.getLength();
			cellIndex++;
		}
		rowHeights[column] = height;

		return;
	}

	/**
	 * The columnMinWidths entry becomes the row's summed widths, with merged cells using their
	 * span start's width.
	 */
	public void computeRowWidth(int column) {
		if (column < 0) {
			return;
		}

		if (column > rowCount) {
			return;
		}

		int columnWidth = 0;
		int startCellIndex = rowCellIndexes[column][0];
		int endCellIndex;

		if (column >= rowCount - 1) {
			endCellIndex = cells.size();
		} else {
			endCellIndex = rowCellIndexes[column + 1][0];
		}

		int cellIndex = startCellIndex;
		while (cellIndex < endCellIndex) {
			Cell currentCell = (Cell) cells.elementAt(cellIndex);
			if (currentCell.hasSpan()) {
				int mergeEnd = currentCell.span.getFirst();
				currentCell = (Cell) cells.elementAt(mergeEnd);
			}
			columnWidth = columnWidth + currentCell.getWidth();
			cellIndex++;
		}
		columnMinWidths[column] = columnWidth;

		return;
	}

	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder("TableBox: ");
		for (int i = 0; i < cells.size(); i++) {
			Cell current = (Cell) cells.get(i);
			toStringBuilder.append(current.toString());
		}
		return toStringBuilder.toString();
	}

	public int rowHeight(int rowIndex) {
		int rowHeight;

		if (rowIndex < 0) {
			return -1;
		}

		if (rowIndex >= rowCount) {
			return -1;
		}
		rowHeight = rowHeights[rowIndex];
		// An entry at or below 0 counts as stale, so a row of zero total length is recomputed on
		// every call.
		if (0 >= rowHeight) {
			computeRowHeight(rowIndex);
			rowHeight = rowHeights[rowIndex];
		}

		return rowHeight;
	}

	public int rowWidth(int rowIndex) {
		int rowWidth;

		if (rowIndex < 0) {
			return -1;
		}

		if (rowIndex >= rowCount) {
			return -1;
		}

		rowWidth = columnMinWidths[rowIndex];
		if (-1 == rowWidth) {
			computeRowWidth(rowIndex);
			rowWidth = columnMinWidths[rowIndex];
		}
		return rowWidth;
	}

	/**
	 * Only arrays not yet present are created, each with rows entries. rowCount is set regardless,
	 * so arrays that already exist keep their length.
	 */
	public void allocate(int rows) {
		if (cells == null) {
			cells = new Vector();
		}

		if (columnWidths == null) {
			columnWidths = new int[rows];
		}

		if (columnMinWidths == null) {
			columnMinWidths = new int[rows];
		}

		if (rowHeights == null) {
			rowHeights = new int[rows];
		}

		rowCount = rows;
	}
}
