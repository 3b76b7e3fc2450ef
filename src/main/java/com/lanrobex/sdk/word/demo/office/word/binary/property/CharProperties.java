package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;

/**
 * Paragraph state decoded from one paragraph's property records: its properties plus the table
 * nesting flags the reader uses to open and close cells, rows and groups.
 */
public class CharProperties {
    /**
     * Each instance gets its own property set; nothing is shared between paragraphs.
     */
    public DefaultProperty properties = new DefaultProperty();
    /**
     * False by default, as are the flags below, so an untouched instance is a paragraph outside
     * any table.
     */
    public boolean inTable;
    /** Table nesting depth (0 outside tables). */
    public int depth;
    /** A row end (table terminating paragraph). */
    public boolean closing;
    /** A nested table's cell end. */
    public boolean keepOpen;
    /** The paragraph carries table (group-5) records. */
    public boolean groupChange;
}
