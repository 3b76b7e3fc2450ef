/*
 * Holds a record whose body begins with one 4-byte integer, read right after the 8-byte header.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class IntValueRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x041D;

    /**
     * Decoded from body offset 0; any further body bytes are not kept.
     */
    private int value;

    /**
     * IntValueRecord Constructor
     */
    public IntValueRecord(byte[] source, int start, int len) {
        // Grab the record header
        readHeader(source, start);

        // read
        this.value = LittleEndianUtil.getInt(source,start+8);
    }

    public void setValue(int pValue) {
        // Replaces the value in memory only; the header fields read at construction are left
        // unchanged.
        this.value = pValue;
    }

    public int getValue() {
        return this.value;
    }
}
