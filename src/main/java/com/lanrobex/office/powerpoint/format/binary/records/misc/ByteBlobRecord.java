/*
 * Keeps the body of a record as a raw byte array, taken verbatim from just after the header.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class ByteBlobRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x041E;

    private byte[] data;

    /**
     * ByteBlobRecord Constructor
     */
    public ByteBlobRecord(byte[] source, int start, int len) {
        // Grab the record header
        readHeader(source, start);

        // read
        this.data = new byte[this.getRecordLength()];
        // The array is sized from getRecordLength, so its length equals the body length read from
        // the header at parse time.
        System.arraycopy(source,start+8,this.data,0,this.data.length);
    }


    // setters/getters

    /** Set Data */
    public void setData(byte[] pValue) {
        // Stores the given array as is; it is not copied and need not match the header length.
        this.data = pValue;
    }

    public byte[] getData() {
        return this.data;
    }
}
