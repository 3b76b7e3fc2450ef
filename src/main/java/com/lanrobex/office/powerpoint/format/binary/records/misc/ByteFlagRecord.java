/*
 * Reads a record whose body holds a single byte of bit flags, and lets callers test and change
 * individual bits.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class ByteFlagRecord extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x0425;

    public static final int FLAG_BIT1 = 1 << 0;

    /**
     * Only the first body byte, source[start + 8], is read into this field.
     */
    private byte flags;

    /**
     * Constructor for ByteFlagRecord
     */
    public ByteFlagRecord(byte[] source, int start, int len) {
        // Grab the record headers
        readHeader(source, start);

        // Set up the properties
        this.flags = source[start + 8];
    }

    /** Set Flag */
    public void setFlags(byte pValue) {
        this.flags = pValue;
    }

    public void setFlag(int pFlag, boolean pValue) {
        byte flags = getFlags();
        // Sets a bit by OR-ing the mask and clears it by AND-ing its complement, then narrows back
        // to a byte; e.g. flags 0x03 with setFlag(FLAG_BIT1, false) gives 0x02. Mask bits above
        // bit 7 are lost in the narrowing.
        setFlags(pValue ? (byte) (flags | pFlag) : (byte) (flags & ~pFlag));
    }

    public boolean hasFlag(int pFlag) {
        // True when any bit of the mask is set, so a multi-bit mask passes on a partial match.
        return (getFlags() & pFlag) != 0;
    }

    public byte getFlags() {
        return flags;
    }

    public boolean isFlagBit1() {
        return hasFlag(FLAG_BIT1);
    }

}
