/*
 * Parses an atom holding three little-endian 32-bit counts stored back to back right after the
 * 8-byte record header. Each count has its own getter and setter.
 */
package com.lanrobex.office.powerpoint.diff;

import com.lanrobex.office.powerpoint.format.ppt.model.core.AtomRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class DiffCountsAtom extends AtomRecord {

    public static final int DATA_OFFSET = 0;

    public static final int TYPE_CODE = 0x2EF0;

    private int firstCount;

    private int secondCount;

    private int thirdCount;

    public DiffCountsAtom(byte[] data, int itemStartPos, int itemDataLength) {
        readHeader(data, itemStartPos);

        // The counts sit at offsets 8, 12 and 16 from itemStartPos, because DATA_OFFSET is 0. The
        // array must hold at least 20 bytes from itemStartPos, since itemDataLength is not
        // consulted.
        int curPos = itemStartPos + DATA_OFFSET + 8;
        firstCount = LittleEndianUtil.getInt(data, curPos);
        curPos += 4;

        secondCount = LittleEndianUtil.getInt(data, curPos);
        curPos += 4;

        thirdCount = LittleEndianUtil.getInt(data, curPos);

    }

    @Override
    public long getRecordType() {
        return TYPE_CODE;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public void setThirdCount(int thirdCount) {
        this.thirdCount = thirdCount;
    }

    public int getThirdCount() {
        return thirdCount;
    }

}
