/*
 * Decodes a record body of eight bytes into one 4-byte integer followed by two 2-byte shorts. Each
 * is read with LittleEndianUtil at a fixed offset after the 8-byte header.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class IntShortPairRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x0422;

    /**
     * Body offset 0, four bytes wide.
     */
    private int intValue;
    /**
     * Body offset 4, right after intValue.
     */
    private short firstShort;
    /**
     * Body offset 6; the last of the three fixed fields, ending at body offset 8.
     */
    private short secondShort;

    /**
     * Constructor for IntShortPairRecord
     */
    public IntShortPairRecord(byte[] source, int start, int len) {
        // Grab the record headers
        readHeader(source, start);

        // Set up the properties
        this.intValue = LittleEndianUtil.getInt(source,start+0+8);
        this.firstShort = LittleEndianUtil.getShort(source,start+4+8);
        this.secondShort = LittleEndianUtil.getShort(source,start+6+8);
    }

    public void setIntValue(int pValue) {
        this.intValue = pValue;
    }

    public void setFirstShort(short firstShort) {
        this.firstShort = firstShort;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setSecondShort(short pValue) {
        this.secondShort = pValue;
    }

    public short getFirstShort() {
        return firstShort;
    }

    public short getSecondShort() {
        return secondShort;
    }

}
