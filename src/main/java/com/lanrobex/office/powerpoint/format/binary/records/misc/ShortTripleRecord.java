/*
 * Reads a record body made of three 2-byte shorts followed by a payload that fills the rest of the
 * body.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ShortTripleRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x0FC1;

    /**
     * The three shorts sit at body offsets 0, 2 and 4.
     */
    private short firstShort; // 2
    private short secondShort; // 2
    private short thirdShort; // 2
    private byte[] payload;

    /**
     * Constructor for ShortTripleRecord
     */
    public ShortTripleRecord(byte[] source, int start, int len) {
        // Grab the record headers
        readHeader(source, start);

        // Set up the properties
        this.firstShort = LittleEndianUtil.getShort(source,start+0+8);
        this.secondShort = LittleEndianUtil.getShort(source,start+2+8);
        this.thirdShort = LittleEndianUtil.getShort(source,start+4+8);
        // Payload size is the body length less the 6 bytes of shorts; e.g. a 20-byte body gives a
        // 14-byte payload copied from body offset 6. A body shorter than 6 bytes gives a negative
        // size, and the allocation throws NegativeArraySizeException.
        this.payload = new byte[this.getRecordLength()-6];
        System.arraycopy(source,start+6+8,payload,0,payload.length);
    }

    public void setFirstShort(short pValue) {
        this.firstShort = pValue;
    }

    public void setPayload(byte[] payload) {
        // Stores the array by reference; its size is not checked against the header.
        this.payload = payload;
    }

    public short getFirstShort() {
        return firstShort;
    }

    public void setSecondShort(short pValue) {
        this.secondShort = pValue;
    }

    public short getSecondShort() {
        return secondShort;
    }

    public void setThirdShort(short pValue) {
        this.thirdShort = pValue;
    }

    public short getThirdShort() {
        return thirdShort;
    }

    public byte[] getPayload() {
        // Returns the internal array itself.
        return payload;
    }

}
