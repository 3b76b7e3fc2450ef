/*
 * Parses an atom whose body is a single flags byte right after the 8-byte header. It offers bit
 * tests and updates on that byte, with shortcuts for the masks FIRST_FLAG and SECOND_FLAG.
 */
package com.lanrobex.office.powerpoint.diff;

import com.lanrobex.office.powerpoint.format.ppt.model.core.AtomRecord;

public class DiffFlagsAtom extends AtomRecord {

    public static final int DATA_OFFSET = 0;

    public static final int TYPE_CODE = 0x36B1;

    public static final int FIRST_FLAG = 1;

    public static final int SECOND_FLAG = 2;

    private byte flagsByte;

    public DiffFlagsAtom(byte[] data, int itemStartPos, int itemDataLength) {
        readHeader(data, itemStartPos);
        flagsByte = data[itemStartPos + 8];
    }

    @Override
    public long getRecordType() {

        return TYPE_CODE;
    }

    public void setFlagsByte(byte flagsByte) {
        this.flagsByte = flagsByte;
    }

    public byte getFlagsByte() {
        return flagsByte;
    }

    /**
     * The byte widens to int with its sign, which keeps bits 0 to 7 as they are, so masks in that
     * range test correctly.
     */
    public boolean hasFlag(int flag) {
        if ((getFlagsByte() & flag) == 0)
            return false;
        return true;
    }

    /**
     * The cast back to byte drops any mask bits above bit 7. For example, flagsByte 0x03 with
     * setFlag(SECOND_FLAG, false) becomes 0x01.
     */
    public void setFlag(int flag, boolean replace) {
        byte flags = getFlagsByte();
        if (replace)
            flags = (byte) (flags | flag);
        else
            flags = (byte) (flags & ~flag);

        setFlagsByte(flags);

    }

    public boolean isFirstFlagSet() {
        return hasFlag(FIRST_FLAG);
    }

    public boolean isSecondFlagSet() {
        return hasFlag(SECOND_FLAG);
    }

}
