/*
 * Holds a record whose body is read as one signed byte at the first body position.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class ByteValueRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x0420;

    /**
     * Taken from source[start + 8], the first byte after the 8-byte header; other body bytes are
     * not kept.
     */
    private byte value;  // 1

    /**
     * Constructor for ByteValueRecord
     */
    public ByteValueRecord(byte[] source, int start, int len) {
        // Grab the record headers
        readHeader(source, start);

        // Set up the properties

        this.value = source[start + 8];
    }

    public void setValue(byte pValue) {
        this.value = pValue;
    }

    public byte getValue() {
        return value;
    }
}
