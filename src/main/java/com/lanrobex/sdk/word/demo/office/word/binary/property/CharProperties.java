package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;

/**
 * Paragraph state decoded from one paragraph's property records: its properties plus the table
 * nesting flags the reader uses to open and close cells, rows and groups.
 */
public class CharProperties {
    public DefaultProperty properties = new DefaultProperty();
    public boolean inTable;
    public boolean innerCell;
    public boolean rowEnd;
    public int depth;
    public boolean closing;
    public boolean keepOpen;
    public boolean groupChange;
    public int number;
    public boolean hasTableSprms;
}
