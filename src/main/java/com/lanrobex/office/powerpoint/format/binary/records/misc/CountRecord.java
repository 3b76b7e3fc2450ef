/*
 * Reads a record whose body begins with a single 4-byte integer count, decoded with
 * LittleEndianUtil right after the 8-byte header.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class CountRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x2B0D;

    private int count;

    /**
     * CountRecord Constructor
     */
    public CountRecord(byte[] source, int start, int len) {
        // Grab the record header
        readHeader(source, start);

        // read
        this.count = LittleEndianUtil.getInt(source,start+8);
    }

    // setters/getters
    /** Set Count */
    public void setCount(int pValue) {
        // Accepts any int, zero and negative values included, and leaves the header read at
        // construction unchanged.
        this.count = pValue;
    }

    public int getCount() {
        return this.count;
    }
}
