/*
 * Stand-in for the fork's cell range (com.lanrobex.sdk.view.poi.hssf.util), which, unlike POI 3.9's
 * CellRangeAddress, also carries the index of the sheet the range lies on.
 */
package com.lanrobex.sdk.view.poi;

import org.apache.poi.hssf.util.CellRangeAddress;

public class SheetCellRange extends CellRangeAddress {
    private int sheetIndex = -1;

    public SheetCellRange(int firstRow, int lastRow, int firstColumn, int lastColumn) {
        super(firstRow, lastRow, firstColumn, lastColumn);
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }
}
