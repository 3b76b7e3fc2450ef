package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Table row properties; 1100 can't split, 1101 conditional format, 1102 height, 1103 height rule.
 */
public class RowBoundary extends PropertyMap {
    private static final long serialVersionUID = 1L;

    /**
     * The ids 1104 to 1108 continue from the row ids 1100 to 1103.
     */
    public static final int HEADER = 1104;

    public static final int WIDTH = 1105;

    public static final int HIDDEN = 1106;

    public static final int DELETE = 1107;

    public static final int ALIGNMENT = 1108;

    /**
     * A deleted row is skipped.
     */
    public static final int PROP_KEY = DELETE;

    /**
     * FLAG and PROP_KEY are aliases of HEADER and DELETE, not ids of their own.
     */
    public static final int FLAG = HEADER;

    /**
     * Stands for a row without properties of its own.
     */
    public static final RowBoundary INSTANCE = new RowBoundary();
}
