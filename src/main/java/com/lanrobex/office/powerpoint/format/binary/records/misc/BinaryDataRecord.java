/*
 * Holds a record whose whole body is kept as an opaque byte array, copied out of the source at
 * construction.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class BinaryDataRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x1785;

    private byte[] data;

    public BinaryDataRecord(byte[] source, int start, int len) {
        // Grab the record header
        readHeader(source, start);

        // read
        this.data = new byte[this.getRecordLength()];
        // Copies exactly the body length the header reports, starting after the 8-byte header; a
        // header length larger than what remains in source makes arraycopy throw.
        System.arraycopy(source,start+8,this.data,0,this.data.length);

    }

    // setters

    public void setData(byte[] data) {
        this.data = data;
    }

    // getters
    public byte[] getData() {
        // Returns the stored array itself, so changes the caller makes show up in the record.
        return data;
    }
}
