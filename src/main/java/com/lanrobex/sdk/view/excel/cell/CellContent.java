package com.lanrobex.sdk.view.excel.cell;

/**
 * A cell as it is drawn: its text, or null for a cell that shows none.
 */
public class CellContent {
    /**
     * Set by subclasses; null until they set it.
     */
    protected CharSequence text;

    public CharSequence getText() {
        return text;
    }
}
