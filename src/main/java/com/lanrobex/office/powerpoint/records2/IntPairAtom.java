package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Record holding two ints after the 8-byte header, 16 bytes in all.
 */
public class IntPairAtom extends PptRecord {

    private int first;

    private int second;

    public static final int TYPE = 4015;

    /**
     * @param data byte array containing record
     * @param offset offset within array to start parsing
     * @param size records size
     */
    public IntPairAtom(byte[] data, int offset, int size) {
        readHeader( data, offset );
        // both values follow the 8-byte record header
        first = LittleEndianUtil.getInt( data, offset+0+8 );
        // The second value starts 4 bytes after the first. With offset 0 it uses bytes 12 to 15,
        // so data needs offset + 16 bytes.
        second = LittleEndianUtil.getInt( data, offset+4+8 );
    }
    
    @Override
	public long getRecordType() {
        return TYPE;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getSecond() {
        return second;
    }

}
