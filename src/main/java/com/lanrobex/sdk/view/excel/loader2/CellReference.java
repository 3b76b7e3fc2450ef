/*
 * Parses an A1-style reference with POI and shifts it to one-based numbers.
 */
package com.lanrobex.sdk.view.excel.loader2;

/**
 * An "A1"-style cell reference with a one-based row and column.
 */
public class CellReference {
    public boolean valid;
    public int row;
    public int column;

    public CellReference(String ref) {
        try {
            org.apache.poi.ss.util.CellReference r = new org.apache.poi.ss.util.CellReference(ref);
            // POI counts from zero, so "B3" gives row 3 and column 2 here. Text that POI rejects
            // throws, which leaves valid false.
            row = r.getRow() + 1;
            column = r.getCol() + 1;
            valid = row > 0 && column > 0;
        } catch (RuntimeException e) {
            valid = false;
        }
    }
}
