package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Table cell properties.
 */
public class CellBoundary extends PropertyMap {
    /**
     * Fixed at 1 so serialized cell properties load after this class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stands for a cell without properties of its own.
     */
    public static final CellBoundary INSTANCE = new CellBoundary();
}
