package com.lanrobex.sdk.word.demo.office.word.binary.document.record;

import com.lanrobex.sdk.word.demo.office.word.document.DataStream;

/**
 * A drawing record read from its 8-byte header: version and instance, type, and the length of
 * the data that follows.
 */
public class BaseRecord {
    protected int options;
    protected int type;
    protected int length;

    public BaseRecord() {
    }

    public BaseRecord(DataStream stream) {
        // Read order fixes the header layout: 2 bytes options, 2 bytes type, 4 bytes length.
        options = stream.readUnsignedShort();
        type = stream.readUnsignedShort();
        // Counts only the data after the 8-byte header.
        length = stream.readInt();
    }
}
