/*
 * Reads a record whose body starts with a 4-byte flags integer, and offers bit tests and updates
 * on it; three named masks cover bits 0, 1 and 4.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class FlagsRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x1784;

    public static final int FLAG_BIT1 = 1 << 0;
    public static final int FLAG_BIT2 = 1 << 1;
    /**
     * FLAG_BIT16 is 1 << 4, the value 16 (0x10), so these names follow the mask value rather than
     * the bit index.
     */
    public static final int FLAG_BIT16 = 1 << 4;

    private int flags;

    /**
     * Constructor for FlagsRecord
     */
    public FlagsRecord(byte[] source, int start, int len) {
        // Grab the record header
        readHeader(source, start);

        // read
        this.flags = LittleEndianUtil.getInt(source,start+8);
    }

    // setters
    public void setFlags(int pValue) {
        this.flags = pValue;
    }

    public void setFlag(int pFlag, boolean pValue) {
        int flags = getFlags();
        // OR sets and AND-NOT clears the mask; e.g. flags 0x13 with setFlag(FLAG_BIT2, false)
        // gives 0x11.
        setFlags(pValue ? (flags | pFlag) : (flags & ~pFlag));
    }

    // getters
    public int getFlags() {
        return flags;
    }

    public boolean hasFlag(int pFlag) {
        // Any overlap between flags and the mask counts; e.g. flags 0x11 makes isFlagBit1 and
        // isFlagBit16 true and isFlagBit2 false.
        return (getFlags() & pFlag) != 0;
    }

    public boolean isFlagBit1() {
        return hasFlag(FLAG_BIT1);
    }

    public boolean isFlagBit2() {
        return hasFlag(FLAG_BIT2);
    }

    public boolean isFlagBit16() {
        return hasFlag(FLAG_BIT16);
    }

}
