package com.lanrobex.sdk.view.excel.chart;

class CellRange {
    public int bottomRow = -1;
    public int leftCol = -1;
    public int rightCol = -1;
    public int sheetIndex = -1;
    public int topRow = -1;

    public void loadFormat(final com.lanrobex.sdk.view.poi.hssf.util.b fmt)
    {
        if (fmt != null) {
            this.sheetIndex = fmt.e();
            this.topRow = fmt.i();
            this.leftCol = fmt.h();
            this.rightCol = fmt.j();
            this.bottomRow = fmt.k();
        }
    }

    public boolean isComplete() {
        return topRow >= 0 && leftCol >= 0
                && rightCol >= 0 && bottomRow >= 0;
    }

    public com.lanrobex.sdk.view.poi.hssf.util.b toFormat() {
        final com.lanrobex.sdk.view.poi.hssf.util.b result = new com.lanrobex.sdk.view.poi.hssf.util.b(topRow,
                bottomRow, leftCol, rightCol);
        result.b(sheetIndex);
        return result;
    }
}
