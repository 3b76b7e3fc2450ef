/*
 * Keeps a sheet index and four row/column bounds copied from a SheetCellRange, each -1 until
 * loaded; a null source leaves them unchanged, and toFormat rebuilds a SheetCellRange from them.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.SheetCellRange;

class CellRange {
    public int bottomRow = -1;
    public int leftCol = -1;
    public int rightCol = -1;
    public int sheetIndex = -1;
    public int topRow = -1;

    public void loadFormat(final SheetCellRange fmt)
    {
        if (fmt != null) {
            this.sheetIndex = fmt.getSheetIndex();
            this.topRow = fmt.getFirstRow();
            this.leftCol = fmt.getFirstColumn();
            this.rightCol = fmt.getLastColumn();
            this.bottomRow = fmt.getLastRow();
        }
    }

    /**
     * Checks only the four bounds, not the sheet index.
     */
    public boolean isComplete() {
        return topRow >= 0 && leftCol >= 0
                && rightCol >= 0 && bottomRow >= 0;
    }

    public SheetCellRange toFormat() {
        final SheetCellRange result = new SheetCellRange(topRow,
                bottomRow, leftCol, rightCol);
        result.setSheetIndex(sheetIndex);
        return result;
    }
}
