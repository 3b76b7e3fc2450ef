/*
 * Carries a record body as raw bytes, and can be built either from header fields plus data or by
 * parsing a source buffer.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class TaggedBinaryRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    /**
     * Instance numbers 1, 2 and 3, named for this record type.
     */
    public static final int INSTANCE_ONE = 0x001;
    public static final int INSTANCE_TWO = 0x002;
    public static final int INSTANCE_THREE = 0x003;

    public static final int TYPE = 0x0FB8;

    private byte[] data;

    /**
     * TaggedBinaryRecord constructor
     */
    public TaggedBinaryRecord(short recordVersion, short recordInstance, int len, byte[] data) {
        this.setRecordVersion(recordVersion);
        this.setRecordInstance(recordInstance);
        // Header fields come straight from the arguments, so len is recorded as the body length
        // whatever size data has.
        this.setRecordLength(len);

        this.data = new byte[len];

        // Keeps the caller's array itself as the data.
        this.data = data;
    }

    /**
     * TaggedBinaryRecord Constructor
     */
    public TaggedBinaryRecord(byte[] source, int start, int len) {
        // Grab the record header
        readHeader(source, start);

        // Read the data from the record
        this.data = new byte[this.getRecordLength()];
        // The parse path copies the header's body length starting at start + 8, just past the
        // header.
        System.arraycopy(source,start+8,this.data,0,this.data.length);
    }

    /** Set Data */
    public void setData(byte[] pValue) {
        this.data = pValue;
    }

    public byte[] getData() {
        return this.data;
    }
}
