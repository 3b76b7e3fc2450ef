/*
 * Answers TableView's questions about one sheet: raw sizes the view converts to pixels, hidden and
 * frozen rows and columns, and cell contents built for a given style and zoom, which clearCache
 * drops when the zoom changes.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.util.ChartData;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * The sheet a TableView shows: sizes in sheet units (column widths in 1/256 of a character, row
 * heights in twips), frozen panes, and cells converted for drawing.
 */
public interface SheetModel {

    /**
     * With respectHidden true, TableView relies on 0 for a hidden column and skips such columns
     * when drawing.
     */
    public int getColumnWidth(int column, boolean respectHidden);

    /**
     * The ChartData gives the zoom the content is built at; TableView calls clearCache whenever
     * that zoom changes.
     */
    public com.lanrobex.sdk.view.excel.cell.CellContent getCell(int row, int col, CellStyle cellStyle, ChartData scale);

    public com.lanrobex.sdk.view.excel.cell.CellContent findCell(HSSFRow row, int rowIndex, int col, CellStyle cellStyle,
            ChartData scale);

    public HSSFCell getCellRecord(int row, int col);

    public CharSequence getRangeText(CellRange range, CellStyle cellStyle, ChartData scale);

    public boolean isLoaded();

    public boolean isEmptyCell(HSSFRow row, int col);

    public int getRowHeight(int row, boolean respectHidden);

    public HSSFSheet getSheet();

    public void setColumnWidth(int column, int width);

    public boolean isColumnHidden(int column);

    public void setRowHeight(int row, int height);

    public boolean hasFrozenPane();

    public boolean isRowHidden(int row);

    public int getDefaultWidth(int column);

    public void clearCache();

    /**
     * TableView asks this to decide whether left-aligned text may run on into the next column.
     */
    public boolean isEmptyCellAt(int row, int col);

    public HSSFRow getRow(int row);

    public int getColumnCount();

    public int getRowCount();

    public int getFrozenColumns();

    public int getFrozenRows();
}
