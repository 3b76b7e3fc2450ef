/*
 * Reads one entry of a persist pointer table from a byte buffer: a packed 32-bit word, then one
 * 4-byte offset per counted id. read returns the number of bytes it used so a caller can step to
 * the next entry, and the other members just get and set the decoded fields.
 */
package com.lanrobex.office.powerpoint.records.misc;

import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * This object represents an entry of the PersistPtr* Record
 */
public class PersistPtrEntry {
    public static final int ID_MASK = 0xFFFFF;
    public static final int COUNT_MASK = 0xFFF00000;
    private long packed;
    private int baseId;
    private int count;
    private int[] offsets;

    public int read(byte[] source, int offset) {
        packed = LittleEndianUtil.getUInt(source, offset);
        int total = 0;
        offset += 4;
        total += 4;
        // upper 12 bits hold the count, lower 20 bits the base id
        count = (int) (packed >> 20);
        // For packed 0x00300005, count is 3 and baseId is 5, so three offsets follow and read
        // returns 16.
        baseId = (int) (packed - (count << 20));
        offsets = new int[count];
        // Each offset is read as a signed int, and count 0 reads none and returns 4.
        for (int i = 0; i != count; i++) {
            offsets[i] = LittleEndianUtil.getInt(source, offset);
            offset += 4;
            total += 4;
        }
        return total;
    }

    public long getPacked() {
        return packed;
    }

    public void setPacked(long packed) {
        this.packed = packed;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }

    public void setOffsets(int[] offsets) {
        this.offsets = offsets;
    }

    public int getBaseId() {
        return baseId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int[] getOffsets() {
        return offsets;
    }
}
