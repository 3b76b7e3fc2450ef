package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.util.ChartData;
import com.lanrobex.sdk.view.poi.hssf.e.as;
import com.lanrobex.sdk.view.poi.hssf.e.aw;
import com.lanrobex.sdk.view.poi.hssf.e.i;
import com.lanrobex.sdk.view.poi.hssf.e.j;
import com.lanrobex.sdk.view.poi.hssf.e.t;
import com.lanrobex.sdk.view.poi.hssf.e.w;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Sheet model backed by a workbook. It caches converted cells by row and column until clearCache()
 * is called.
 */
public class SheetGridView implements SheetModel {
	public static final char TAB_CHAR = '\t';
	public static final char NEWLINE_CHAR = '\n';

	private t layout;
	private aw workbook;
	// Reused for cache lookups so no key is allocated per lookup.
	private CellKey cacheKey = new CellKey(0, 0);
	private Map cache;

	public SheetGridView(aw workbook) {
		this.workbook = workbook;
		this.layout = new t();
		cache = new Hashtable();
		// This call runs at construction and needs a non-null workbook.
		this.workbook.X();
	}

	private void appendTabs(StringBuilder builder, int count) {
		for (int x = 0; x < count; x++) {
			builder.append(TAB_CHAR);
		}
	}

	private void appendCell(StringBuilder builder, i cell, int row, int col,
			CellStyle cellOpacity, ChartData chart) {
		com.lanrobex.sdk.view.excel.cell.CellContent convertedCell = this.getCell(row, col, cellOpacity, chart);
		CharSequence text = convertedCell.a();
		if (text != null) {
			builder.append(text);
		}
	}

	private void appendNewlines(StringBuilder builder, int count) {
		for (int x = 0; x < count; x++) {
			builder.append(NEWLINE_CHAR);
		}
	}

	@Override
	public int getColumnWidth(int column, boolean respectHidden) {
		return workbook.e(column, respectHidden);
	}

	@Override
	public com.lanrobex.sdk.view.excel.cell.CellContent getCell(int rowY, int col,
			CellStyle cellOpacity, ChartData chart) {
		com.lanrobex.sdk.view.excel.cell.CellContent cell = null;
		cacheKey.col = col;
		cacheKey.row = rowY;

		// Misses are cached too: a cell without a record stores the row-styled content, which may
		// be null. A missing row stores nothing.
		if (cache.containsKey(cacheKey)) {
			cell = (com.lanrobex.sdk.view.excel.cell.CellContent) cache.get(cacheKey);
		} else {
			as row = workbook.b(rowY);
			if (row != null) {
				i realCell = row.c(col);
				if (realCell != null) {
					cell = buildCell(realCell, cellOpacity, chart);
				} else {
					cell = buildRowCell(row, cellOpacity, chart);
				}
				cache.put(new CellKey(rowY, col), cell);
			}
		}
		return cell;
	}

	@Override
	public com.lanrobex.sdk.view.excel.cell.CellContent findCell(as row, int rowY, int col, CellStyle cellOpacity, ChartData chart) {
		com.lanrobex.sdk.view.excel.cell.CellContent cell = null;
		cacheKey.col = col;
		cacheKey.row = rowY;

		if (cache.containsKey(cacheKey)) {
			cell = (com.lanrobex.sdk.view.excel.cell.CellContent) cache.get(cacheKey);
		} else {
			// Hidden rows, hidden columns and absent cells give null and are not cached, so they
			// are tried again on the next call.
			if (row != null && !row.h()) {
				i realCell = row.c(col);
				if (realCell != null && !workbook.c(col)) {
					cell = buildCell(realCell, cellOpacity, chart);
					cache.put(new CellKey(rowY, col), cell);
				}
			}
		}
		return cell;
	}

	protected com.lanrobex.sdk.view.excel.cell.CellContent buildRowCell(as row, CellStyle cellOpacity, ChartData chart) {
		j rowStyle = row != null ? row.m() : null;
		com.lanrobex.sdk.view.excel.cell.StyledCellContent converted = null;

		// Gives null when the row has no style, so an unstyled empty cell has no content.
		if (rowStyle != null) {
			converted = new com.lanrobex.sdk.view.excel.cell.StyledCellContent();
			converted.a(null, null, rowStyle, workbook.b().x(), workbook);
		}

		return converted;
	}

	protected com.lanrobex.sdk.view.excel.cell.CellContent buildCell(i cell, CellStyle cellOpacity, ChartData chart) {
		int rnum = cell.d();
		as row = workbook.b(rnum);
		j rowStyle = row != null ? row.m() : null;
		int cellType = cell.g();
		// Type 2 is resolved to the type given by cell.u(), so the result is converted by that
		// type rather than as type 2.
		if (cellType == 2) {
			cellType = cell.u();
		}

		com.lanrobex.sdk.view.excel.cell.StyledCellContent converted;
		switch (cellType) {
		// Type 3 falls through to default and gives null when cell.o() is null.
		case 3:
			if (cell.o() != null) {
				converted = new com.lanrobex.sdk.view.excel.cell.StyledCellContent();
				converted.a(cell, cell.o(), rowStyle, workbook.b().x(),
						workbook);
				break;
			}
		default:
			converted = null;
			break;
		case 0:
			String number;
			// One of two layout paths formats numeric values, chosen by w.a(cell).
			if (w.a(cell)) {
				number = layout.c(cell);
			} else {
				number = layout.d(cell);
			}
			converted = new com.lanrobex.sdk.view.excel.cell.TextCellContent();
			converted.a(cell, cell.o(), row.m(), workbook.b().x(), workbook);
			com.lanrobex.sdk.view.excel.cell.TextCellContent convertedString = (com.lanrobex.sdk.view.excel.cell.TextCellContent) converted;
			convertedString.a(number, workbook.b(), chart);
			break;
		case 1:
			converted = new com.lanrobex.sdk.view.excel.cell.TextCellContent();
			converted.a(cell, cell.o(), rowStyle, workbook.b().x(), workbook);
			((com.lanrobex.sdk.view.excel.cell.TextCellContent) converted).a(cell.l(), workbook.b(), chart);
			break;
		case 4:
			converted = new com.lanrobex.sdk.view.excel.cell.TextCellContent();
			converted.a(cell, cell.o(), rowStyle, workbook.b().x(), workbook);
			String text = cell.m() ? "TRUE" : "FALSE";
			((com.lanrobex.sdk.view.excel.cell.TextCellContent) converted).a(text, workbook.b(), chart);
			break;
		case 5:
			converted = new com.lanrobex.sdk.view.excel.cell.TextCellContent();
			converted.a(cell, cell.o(), rowStyle, workbook.b().x(), workbook);
			String errorText = com.lanrobex.sdk.view.poi.e.c.c.f.b(cell.n());
			((com.lanrobex.sdk.view.excel.cell.TextCellContent) converted).a(errorText, workbook.b(), chart);
		}

		return converted;
	}

	@Override
	public i getCellRecord(int row, int col) {
		return workbook.b(row) != null ? workbook.b(row).c(col) : null;
	}

	@Override
	public CharSequence getRangeText(CellRange activeCell,
			CellStyle cellOpacity, ChartData chart) {
		StringBuilder builder = new StringBuilder();
		int firstRow = activeCell.firstRow;
		int lastRow = activeCell.lastRow;
		int firstColumn = activeCell.firstCol;
		int lastColumn = activeCell.lastCol;

		Iterator rowIterator = workbook.iterator();
		// The newline count is the row gap. With firstRow 2 and rows 2 and 5, 0 newlines are
		// written and then 3.
		int lastTokenRow = firstRow;

		while (true) {
			as row;
			int rowY;
			do {
				do {
					// Every return passes through here, so the text always ends with one extra
					// newline.
					if (!rowIterator.hasNext()) {
						this.appendNewlines(builder, 1);
						return builder;
					}

					row = (as) rowIterator.next();
					rowY = row.b();
				} while (rowY > lastRow);
			} while (rowY < firstRow);

			this.appendNewlines(builder, rowY - lastTokenRow);
			lastTokenRow = rowY;
			Iterator cellIterator = row.n();
			int lastTokenColumn = firstColumn;

			while (cellIterator.hasNext()) {
				i cell = (i) cellIterator.next();
				int col = cell.f();
				if (col <= lastColumn && col >= firstColumn) {
					// Tabs are counted the same way as newlines. With firstColumn 0, a cell in
					// column 3 is preceded by 3 tabs.
					this.appendTabs(builder, col - lastTokenColumn);
					this.appendCell(builder, cell, rowY, col, cellOpacity,
							chart);
					lastTokenColumn = col;
				}
			}
		}
	}

	@Override
	public boolean isLoaded() {
		return workbook != null;
	}

	@Override
	public boolean isEmptyCell(as row, int idx) {
		if (row != null) {
			i cell = row.c(idx);
			// A cell of type 3 counts as empty, the same as a missing one.
			return cell == null || cell.g() == 3;
		}
		return true;
	}

	@Override
	public int getRowHeight(int row, boolean respectHidden) {
		as currentRow = workbook.b(row);
		// A missing row uses the sheet default height. A hidden row counts as 0 only when
		// respectHidden is true.
		return currentRow == null ? (int) workbook.g() : (respectHidden && currentRow.h() ? 0
				: (int) currentRow.i());
	}

	@Override
	public aw getWorkbook() {
		return workbook;
	}

	@Override
	public void setColumnWidth(int column, int px) {
		workbook.a(column, px);
	}

	@Override
	public boolean isColumnHidden(int column) {
		return workbook.c(column);
	}

	@Override
	public void setRowHeight(int row, int px) {
		as r = workbook.b(row);
		if (r == null) {
			// A missing row is created first, so its height can be set. The height is narrowed to
			// short.
			workbook.a(row);
			r = workbook.b(row);
		}
		r.c((short) px);
	}

	@Override
	public boolean hasFrozenPane() {
		com.lanrobex.sdk.view.poi.hssf.util.i pane = workbook.L();
		return pane != null && pane.f();
	}

	@Override
	public boolean isRowHidden(int row) {
		return workbook.s(row);
	}

	@Override
	public int getDefaultWidth(int column) {
		return workbook.d(column);
	}

	
	@Override
	public void clearCache() {
		cache.clear();
	}

	
	@Override
	public boolean isEmptyCellAt(int row, int idx) {
		as rowRecord = workbook.b(row);
		if (rowRecord != null) {
			i cell = rowRecord.c(idx);
			return cell == null || cell.g() == 3;
		}
		return true;
	}

	
	@Override
	public as getRow(int row) {
		return workbook.b(row);
	}

	
	@Override
	public int getColumnCount() {
		short max = 0;
		for (int x = workbook.d(); x <= workbook.e(); x++) {
			as r = workbook.b(x);
			if (r != null) {
				short last = r.f();
				if (last > max) {
					max = last;
				}
			}
		}
		// The count is the largest r.f() over all rows, plus one. It is 1 when no row exists.
		return max + 1;
	}

	
	@Override
	public int getRowCount() {
		return workbook.e() + 1;
	}

	
	@Override
	public int getFrozenColumns() {
		com.lanrobex.sdk.view.poi.hssf.util.i pane = workbook.L();
		// The pane sizes count only when pane.f() is true. Otherwise the result is 0.
		return pane != null && pane.f() ? (int) pane.a() : 0;
	}

	
	@Override
	public int getFrozenRows() {
		com.lanrobex.sdk.view.poi.hssf.util.i pane = workbook.L();
		return pane != null && pane.f() ? (int) pane.b() : 0;
	}
}
