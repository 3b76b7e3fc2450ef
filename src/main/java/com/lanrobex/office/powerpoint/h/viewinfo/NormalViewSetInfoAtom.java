/*
 * Decodes a 20-byte body: four little-endian ints at body offsets 0, 4, 8 and 12, then four single
 * bytes at 16 to 19. The last byte is the flags byte that setFlag, hasFlag and the two flag
 * helpers work on. viewFlags is a separate int that those helpers never touch.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class NormalViewSetInfoAtom extends PptRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 1045;

    public static final int FLAG_ONE = 1;

    public static final int FLAG_TWO = 2;

    private int viewType;

    private int viewIndex;

    private int viewScale;

    private int viewFlags;

    private byte leftPaneType;

    private byte rightPaneType;

    private byte outlineType;

    private byte flags;

    public NormalViewSetInfoAtom(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        // Offsets count from the body start, which is 8 bytes past the record start, so viewType
        // is record bytes 8 to 11.
        viewType = LittleEndianUtil.getInt(source, offset);
        viewIndex = LittleEndianUtil.getInt(source, offset + 4);
        viewScale = LittleEndianUtil.getInt(source, offset + 8);
        viewFlags = LittleEndianUtil.getInt(source, offset + 12);

        leftPaneType = source[offset + 16];
        rightPaneType = source[offset + 17];
        outlineType = source[offset + 18];
        flags = source[offset + 19];
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setLeftPaneType(byte leftPaneType) {
        this.leftPaneType = leftPaneType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Sets or clears the mask bits in the byte flags, and the result is cast back to byte, so mask
     * bits above the low eight are dropped. For example, flags 3 with setFlag(FLAG_ONE, false)
     * gives 3 & ~1 = 2.
     */
    public void setFlag(int index, boolean enabled) {
        byte flags = getFlags();
        setFlags(enabled ? ((byte) (flags | index))
                : ((byte) (flags & (~index))));
    }

    public int getViewType() {
        return viewType;
    }

    public void setRightPaneType(byte rightPaneType) {
        this.rightPaneType = rightPaneType;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setOutlineType(byte outlineType) {
        this.outlineType = outlineType;
    }

    public void setViewScale(int viewScale) {
        this.viewScale = viewScale;
    }

    public int getViewScale() {
        return viewScale;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setViewFlags(int viewFlags) {
        this.viewFlags = viewFlags;
    }

    public int getViewFlags() {
        return viewFlags;
    }

    /**
     * The byte flags is widened to int before the AND. For example, flags 2 with mask FLAG_TWO
     * gives 2, so true, while FLAG_ONE gives 0, so false.
     */
    public boolean hasFlag(int index) {
        int value = getFlags() & index;
        return value != 0;
    }

    public byte getLeftPaneType() {
        return leftPaneType;
    }

    public byte getRightPaneType() {
        return rightPaneType;
    }

    public byte getOutlineType() {
        return outlineType;
    }

    public byte getFlags() {
        return flags;
    }

    public boolean isFirstFlagSet() {
        return hasFlag(FLAG_ONE);
    }

    public boolean isSecondFlagSet() {
        return hasFlag(FLAG_TWO);
    }
}
