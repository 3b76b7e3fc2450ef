/*
 * Supplies a SheetModel with no sheet behind it: every row and column gets a fixed size, no cell,
 * record, row or range text exists, nothing is hidden or frozen, and the setters and clearCache do
 * nothing. isLoaded answers false and every position reports empty.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.util.ChartData;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public class DefaultSheetView implements SheetModel {
	
	/**
	 * Returned for every column by both getColumnWidth and getDefaultWidth, whatever respectHidden
	 * is.
	 */
	public static final int DEFAULT_COLUMN_WIDTH = 500;
	/**
	 * Returned for every row by getRowHeight, whatever respectHidden is.
	 */
	public static final int DEFAULT_ROW_HEIGHT = 150;

	@Override
	public int getColumnWidth(int column, boolean respectHidden) {
		return DEFAULT_COLUMN_WIDTH;
	}

	@Override
	public com.lanrobex.sdk.view.excel.cell.CellContent getCell(int row, int col, CellStyle cellStyle, ChartData scale) {
		return null;
	}

	@Override
	public HSSFCell getCellRecord(int row, int col) {
		return null;
	}

	@Override
	public CharSequence getRangeText(CellRange activeCell, CellStyle cellStyle, ChartData scale) {
		return "";
	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	@Override
	public boolean isEmptyCell(HSSFRow containingRow, int col) {
		return true;
	}

	@Override
	public int getRowHeight(int row, boolean respectHidden) {
		return DEFAULT_ROW_HEIGHT;
	}

	@Override
	public HSSFSheet getSheet() {
		return null;
	}

	@Override
	public void setColumnWidth(int column, int px) {
	}

	@Override
	public boolean isColumnHidden(int column) {
		return false;
	}

	@Override
	public void setRowHeight(int row, int px) {
		
	}

	@Override
	public boolean hasFrozenPane() {
		return false;
	}

	@Override
	public boolean isRowHidden(int row) {
		return false;
	}

	@Override
	public int getDefaultWidth(int column) {
		return DEFAULT_COLUMN_WIDTH;
	}

	@Override
	public void clearCache() {
		
	}

	@Override
	public boolean isEmptyCellAt(int row, int col) {
		return true;
	}

	@Override
	public HSSFRow getRow(int row) {
		return null;
	}

	/**
	 * 256 columns and 65536 rows are the grid limits of the .xls format that the HSSF types model.
	 */
	@Override
	public int getColumnCount() {
		return 256;
	}

	@Override
	public int getRowCount() {
		return 65536;
	}

	@Override
	public com.lanrobex.sdk.view.excel.cell.CellContent findCell(HSSFRow row, int rowI, int colI, CellStyle cellStyle, ChartData scale) {
		return null;
	}

	@Override
	public int getFrozenColumns() {
		return 0;
	}

	@Override
	public int getFrozenRows() {
		return 0;
	}

}
