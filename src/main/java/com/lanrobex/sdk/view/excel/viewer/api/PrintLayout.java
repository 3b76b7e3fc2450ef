package com.lanrobex.sdk.view.excel.viewer.api;

/**
 * Number of pages a sheet takes when printed, in rows and columns of pages of one page size.
 */
public class PrintLayout {
    /**
     * rows times columns pages. pageSize stays null until setPageSize is called.
     */
    public int rows;
    public int columns;
    public PageSize pageSize;

    public PrintLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public void setPageSize(PageSize pageSize) {
        this.pageSize = pageSize;
    }
}
