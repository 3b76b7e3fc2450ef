package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Table properties.
 */
public class FontTable extends PropertyMap {
    /**
     * Fixed at 1 so serialized table properties load after this class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stands for a table without properties of its own.
     */
    public static final FontTable INSTANCE = new FontTable();
}
