/*
 * Adapts one HSSFSheet to SheetModel, turning POI cells into CellContent objects for display and
 * text copy. getCell and findCell share one map from CellKey to converted content; a miss goes to
 * buildCell for a real cell or buildRowCell for a gap in a row, and clearCache empties the map.
 * getRangeText walks rows and cells and joins their text with tabs and newlines, while size,
 * hidden and frozen-pane queries read the sheet directly or through HssfAdapters.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.util.ChartData;
import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.PaneInformation;
import org.apache.poi.ss.formula.eval.ErrorEval;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SheetGridView implements SheetModel {
	/**
	 * Separates cells of one row in getRangeText; NEWLINE_CHAR separates rows.
	 */
	public static final char TAB_CHAR = '\t';
	public static final char NEWLINE_CHAR = '\n';

	/**
	 * One formatter is reused for every numeric cell this view converts.
	 */
	private HSSFDataFormatter formatter;
	private HSSFSheet sheet;
	// Reused for cache lookups so no key is allocated per lookup.
	private CellKey cacheKey = new CellKey(0, 0);
	/**
	 * Maps CellKey to CellContent; a stored value may be null, so lookups test containsKey before
	 * get.
	 */
	private Map cache;

	public SheetGridView(HSSFSheet sheet) {
		this.sheet = sheet;
		this.formatter = new HSSFDataFormatter();
		cache = new HashMap();
	}

	private void appendTabs(StringBuilder builder, int count) {
		for (int x = 0; x < count; x++) {
			builder.append(TAB_CHAR);
		}
	}

	/**
	 * The cell argument is not read; the text comes from getCell by position, so it goes through
	 * the cache.
	 */
	private void appendCell(StringBuilder builder, HSSFCell cell, int row, int col,
			CellStyle cellStyle, ChartData scale) {
		com.lanrobex.sdk.view.excel.cell.CellContent convertedCell = this.getCell(row, col, cellStyle, scale);
		CharSequence text = convertedCell.getText();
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
		return HssfAdapters.columnWidth(sheet, column, respectHidden);
	}

	@Override
	public com.lanrobex.sdk.view.excel.cell.CellContent getCell(int rowY, int col,
			CellStyle cellStyle, ChartData scale) {
		com.lanrobex.sdk.view.excel.cell.CellContent cell = null;
		cacheKey.col = col;
		cacheKey.row = rowY;

		// The key is only the position, so a hit returns the content built with the cellStyle and
		// scale of the first call.
		if (cache.containsKey(cacheKey)) {
			cell = (com.lanrobex.sdk.view.excel.cell.CellContent) cache.get(cacheKey);
		} else {
			// A missing row gives null and caches nothing, so later calls look the row up again.
			HSSFRow row = sheet.getRow(rowY);
			if (row != null) {
				HSSFCell realCell = row.getCell(col);
				if (realCell != null) {
					cell = buildCell(realCell, cellStyle, scale);
				} else {
					cell = buildRowCell(row, cellStyle, scale);
				}
				// A fresh key is stored because cacheKey is rewritten on the next lookup and would
				// change the key of the entry it sat in.
				cache.put(new CellKey(rowY, col), cell);
			}
		}
		return cell;
	}

	@Override
	public com.lanrobex.sdk.view.excel.cell.CellContent findCell(HSSFRow row, int rowY, int col, CellStyle cellStyle, ChartData scale) {
		com.lanrobex.sdk.view.excel.cell.CellContent cell = null;
		cacheKey.col = col;
		cacheKey.row = rowY;

		// A hit is returned even for a hidden row or column, since getCell may have cached that
		// position without checking visibility.
		if (cache.containsKey(cacheKey)) {
			cell = (com.lanrobex.sdk.view.excel.cell.CellContent) cache.get(cacheKey);
		} else {
			// A zero-height row, a hidden column or a missing cell gives null and is not cached,
			// so each such call repeats the checks.
			if (row != null && !row.getZeroHeight()) {
				HSSFCell realCell = row.getCell(col);
				if (realCell != null && !sheet.isColumnHidden(col)) {
					cell = buildCell(realCell, cellStyle, scale);
					cache.put(new CellKey(rowY, col), cell);
				}
			}
		}
		return cell;
	}

	/**
	 * Gives content carrying only the row's style for a position with no cell, or null when the
	 * row has no style; cellStyle and scale are not read.
	 */
	protected com.lanrobex.sdk.view.excel.cell.CellContent buildRowCell(HSSFRow row, CellStyle cellStyle, ChartData scale) {
		HSSFCellStyle rowStyle = row != null ? row.getRowStyle() : null;
		com.lanrobex.sdk.view.excel.cell.StyledCellContent converted = null;

		if (rowStyle != null) {
			converted = new com.lanrobex.sdk.view.excel.cell.StyledCellContent();
			converted.applyStyle(null, null, rowStyle, sheet.getWorkbook().getCustomPalette(), sheet);
		}

		return converted;
	}

	protected com.lanrobex.sdk.view.excel.cell.CellContent buildCell(HSSFCell cell, CellStyle cellStyle, ChartData scale) {
		int rnum = cell.getRowIndex();
		HSSFRow row = sheet.getRow(rnum);
		HSSFCellStyle rowStyle = row != null ? row.getRowStyle() : null;
		int cellType = cell.getCellType();
		// A formula is resolved to the type given by getCachedFormulaResultType(), so the result is converted by that
		// type rather than as a formula.
		if (cellType == HSSFCell.CELL_TYPE_FORMULA) {
			cellType = cell.getCachedFormulaResultType();
		}

		com.lanrobex.sdk.view.excel.cell.StyledCellContent converted;
		// Text cases all call applyStyle before setText, and TextCellContent fits the
		// StyledCellContent variable as its subtype.
		switch (cellType) {
		// A blank cell falls through to default and gives null when cell.getCellStyle() is null.
		case HSSFCell.CELL_TYPE_BLANK:
			if (cell.getCellStyle() != null) {
				converted = new com.lanrobex.sdk.view.excel.cell.StyledCellContent();
				converted.applyStyle(cell, cell.getCellStyle(), rowStyle, sheet.getWorkbook().getCustomPalette(),
						sheet);
				break;
			}
		default:
			converted = null;
			break;
		case HSSFCell.CELL_TYPE_NUMERIC:
			String number;
			// One of two layout paths formats numeric values, chosen by isCellDateFormatted(cell); both
			// apply the cell's own number format.
			if (HSSFDateUtil.isCellDateFormatted(cell)) {
				number = HssfAdapters.formatNumber(formatter, cell);
			} else {
				number = HssfAdapters.formatNumber(formatter, cell);
			}
			converted = new com.lanrobex.sdk.view.excel.cell.TextCellContent();
			converted.applyStyle(cell, cell.getCellStyle(), row.getRowStyle(), sheet.getWorkbook().getCustomPalette(), sheet);
			com.lanrobex.sdk.view.excel.cell.TextCellContent convertedString = (com.lanrobex.sdk.view.excel.cell.TextCellContent) converted;
			convertedString.setText(number, sheet.getWorkbook(), scale);
			break;
		case HSSFCell.CELL_TYPE_STRING:
			converted = new com.lanrobex.sdk.view.excel.cell.TextCellContent();
			converted.applyStyle(cell, cell.getCellStyle(), rowStyle, sheet.getWorkbook().getCustomPalette(), sheet);
			((com.lanrobex.sdk.view.excel.cell.TextCellContent) converted).setText(cell.getStringCellValue(), sheet.getWorkbook(), scale);
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN:
			converted = new com.lanrobex.sdk.view.excel.cell.TextCellContent();
			converted.applyStyle(cell, cell.getCellStyle(), rowStyle, sheet.getWorkbook().getCustomPalette(), sheet);
			// Booleans show as TRUE or FALSE rather than through the cell's number format.
			String text = cell.getBooleanCellValue() ? "TRUE" : "FALSE";
			((com.lanrobex.sdk.view.excel.cell.TextCellContent) converted).setText(text, sheet.getWorkbook(), scale);
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			converted = new com.lanrobex.sdk.view.excel.cell.TextCellContent();
			converted.applyStyle(cell, cell.getCellStyle(), rowStyle, sheet.getWorkbook().getCustomPalette(), sheet);
			// ErrorEval.getText maps the stored error code to its display text, such as #DIV/0!.
			String errorText = ErrorEval.getText(cell.getErrorCellValue());
			((com.lanrobex.sdk.view.excel.cell.TextCellContent) converted).setText(errorText, sheet.getWorkbook(), scale);
		}

		return converted;
	}

	@Override
	public HSSFCell getCellRecord(int row, int col) {
		// Returns null when either the row or the cell is missing.
		return sheet.getRow(row) != null ? sheet.getRow(row).getCell(col) : null;
	}

	@Override
	public CharSequence getRangeText(CellRange activeCell,
			CellStyle cellStyle, ChartData scale) {
		StringBuilder builder = new StringBuilder();
		int firstRow = activeCell.firstRow;
		int lastRow = activeCell.lastRow;
		int firstColumn = activeCell.firstCol;
		int lastColumn = activeCell.lastCol;

		Iterator rowIterator = sheet.iterator();
		// Starting at firstRow means the first printed row adds rowY - firstRow newlines; e.g.
		// firstRow 2 with rows 2 and 5 gives none, then three.
		int lastTokenRow = firstRow;

		while (true) {
			HSSFRow row;
			int rowY;
			// The inner loop skips rows past lastRow and the outer loop rows before firstRow; rows
			// past the range are still read until the iterator ends.
			do {
				do {
					if (!rowIterator.hasNext()) {
						// Running out of rows ends the text with one newline.
						this.appendNewlines(builder, 1);
						return builder;
					}

					row = (HSSFRow) rowIterator.next();
					rowY = row.getRowNum();
				} while (rowY > lastRow);
			} while (rowY < firstRow);

			this.appendNewlines(builder, rowY - lastTokenRow);
			lastTokenRow = rowY;
			Iterator cellIterator = row.cellIterator();
			// Reset for each row, so the first cell in range adds col - firstColumn tabs; e.g.
			// firstColumn 1 with cells at 1 and 4 gives the first text, three tabs, then the
			// second.
			int lastTokenColumn = firstColumn;

			while (cellIterator.hasNext()) {
				HSSFCell cell = (HSSFCell) cellIterator.next();
				int col = cell.getColumnIndex();
				if (col <= lastColumn && col >= firstColumn) {
					this.appendTabs(builder, col - lastTokenColumn);
					this.appendCell(builder, cell, rowY, col, cellStyle,
							scale);
					lastTokenColumn = col;
				}
			}
		}
	}

	@Override
	public boolean isLoaded() {
		return sheet != null;
	}

	@Override
	public boolean isEmptyCell(HSSFRow row, int idx) {
		if (row != null) {
			HSSFCell cell = row.getCell(idx);
			// A blank cell counts as empty, the same as a missing one.
			return cell == null || cell.getCellType() == HSSFCell.CELL_TYPE_BLANK;
		}
		return true;
	}

	@Override
	public int getRowHeight(int row, boolean respectHidden) {
		HSSFRow currentRow = sheet.getRow(row);
		// A missing row uses the sheet default height, a zero-height row gives 0 only when
		// respectHidden is true, else the row's own height.
		return currentRow == null ? (int) sheet.getDefaultRowHeight() : (respectHidden && currentRow.getZeroHeight() ? 0
				: (int) currentRow.getHeight());
	}

	@Override
	public HSSFSheet getSheet() {
		return sheet;
	}

	@Override
	public void setColumnWidth(int column, int px) {
		// px goes to the sheet unchanged, with no unit conversion.
		sheet.setColumnWidth(column, px);
	}

	@Override
	public boolean isColumnHidden(int column) {
		return sheet.isColumnHidden(column);
	}

	@Override
	public void setRowHeight(int row, int px) {
		// A missing row is created first so the height has a record to go on.
		HSSFRow r = sheet.getRow(row);
		if (r == null) {
			sheet.createRow(row);
			r = sheet.getRow(row);
		}
		// The cast to short wraps values above 32767; e.g. 40000 becomes -25536.
		r.setHeight((short) px);
	}

	@Override
	public boolean hasFrozenPane() {
		PaneInformation pane = sheet.getPaneInformation();
		return pane != null && pane.isFreezePane();
	}

	@Override
	public boolean isRowHidden(int row) {
		return HssfAdapters.isRowHidden(sheet, row);
	}

	@Override
	public int getDefaultWidth(int column) {
		// Reads the sheet's stored width directly, without the respectHidden handling that
		// getColumnWidth passes to HssfAdapters.
		return sheet.getColumnWidth(column);
	}

	
	@Override
	public void clearCache() {
		cache.clear();
	}

	
	@Override
	public boolean isEmptyCellAt(int row, int idx) {
		HSSFRow rowRecord = sheet.getRow(row);
		if (rowRecord != null) {
			HSSFCell cell = rowRecord.getCell(idx);
			return cell == null || cell.getCellType() == HSSFCell.CELL_TYPE_BLANK;
		}
		return true;
	}

	
	@Override
	public HSSFRow getRow(int row) {
		return sheet.getRow(row);
	}

	
	@Override
	public int getColumnCount() {
		short max = 0;
		// Every index from first to last row is visited, and rows without a record are skipped.
		for (int x = sheet.getFirstRowNum(); x <= sheet.getLastRowNum(); x++) {
			HSSFRow r = sheet.getRow(x);
			if (r != null) {
				short last = r.getLastCellNum();
				if (last > max) {
					max = last;
				}
			}
		}
		// The count is the largest getLastCellNum() over all rows, plus one. It is 1 when no row exists.
		return max + 1;
	}

	
	@Override
	public int getRowCount() {
		// getLastRowNum is the zero-based index of the last row, so a last row at index 9 gives a
		// count of 10.
		return sheet.getLastRowNum() + 1;
	}

	
	@Override
	public int getFrozenColumns() {
		PaneInformation pane = sheet.getPaneInformation();
		// The pane sizes count only when isFreezePane() is true. Otherwise the result is 0.
		return pane != null && pane.isFreezePane() ? (int) pane.getVerticalSplitPosition() : 0;
	}

	
	@Override
	public int getFrozenRows() {
		PaneInformation pane = sheet.getPaneInformation();
		// The horizontal split position counts frozen rows, under the same isFreezePane()
		// condition as getFrozenColumns.
		return pane != null && pane.isFreezePane() ? (int) pane.getHorizontalSplitPosition() : 0;
	}
}
