/*
 * Holds one 32-bit flag word, read little-endian from the first four body bytes, with bit helpers
 * that all work on the single flags field.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ExMediaFlagsAtom extends PptRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 4120;

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_FOUR = 4;

    private int flags;

    public ExMediaFlagsAtom(byte[] source, int offset, int size) {
        // Set our header
        readHeader(source, offset);
        offset += 8;

        // Find the flags
        flags = LittleEndianUtil.getInt(source, offset);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Treats index as a bit mask: enabling ORs it in, and disabling ANDs with its complement. For
     * example, flags 5 with setFlag(FLAG_FOUR, false) gives 5 & ~4 = 1.
     */
    public void setFlag(int index, boolean enabled) {
        int flags = getFlags();
        setFlags(enabled ? flags | index : flags & (~index));
    }

    public int getFlags() {
        return flags;
    }

    /**
     * True when any bit of the mask is set. For example, hasFlag(FLAG_TWO) on 5 gives 5 & 2 = 0,
     * so false.
     */
    public boolean hasFlag(int index) {
        int value = getFlags() & index;
        return value != 0;
    }

    public boolean isFlagOne() {
        return hasFlag(FLAG_ONE);
    }

    public boolean isFlagTwo() {
        return hasFlag(FLAG_TWO);
    }

    public boolean isFlagFour() {
        return hasFlag(FLAG_FOUR);
    }
}
