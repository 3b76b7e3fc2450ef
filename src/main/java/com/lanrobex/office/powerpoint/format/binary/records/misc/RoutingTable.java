/*
 * Parses a variable-length table from a byte buffer: a counted list of SlideRoutingEntry items, a
 * block of two shorts and two ints, then a list of CountedBytes whose size is the second int. Each
 * nested parseFrom returns how many bytes it used. The table adds that to both its offset and its
 * own total, which parseFrom returns to the caller. Both counts are checked against the remaining
 * buffer before any array is sized.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.error.InvalidRecordException;

public class RoutingTable {
    // 4 bytes. The number of entries in the routing table.
    private int entryCount;
    /**
     * Filled by parseFrom with exactly entryCount entries, in buffer order.
     */
    private SlideRoutingEntry[] entries;

    private short shortValue1;
    private int intValue1;
    private short shortValue2;
    private int intValue2;
    /**
     * Its length comes from intValue2, so the two agree right after parsing.
     */
    private  CountedBytes[] countedItems;

    public RoutingTable() {

    }

    public int getEntryCount() {
        return entryCount;
    }


    public int parseFrom(byte[] source, int offset) {
        // Counts bytes consumed from the starting offset; it grows in step with offset.
        int length = 0;
        this.entryCount = com.lanrobex.office.codec.LittleEndianUtil.getInt(source, offset);
        length += 4;
        offset += 4;
        // every entry takes at least 8 bytes
        checkCount(source, offset, this.entryCount, 8);
        SlideRoutingEntry[] tables  = new SlideRoutingEntry[this.entryCount];
        this.entries = tables;

        for(int i = 0; i != this.entryCount; i++) {
            tables[i] = new SlideRoutingEntry();

            int entryLength = this.entries[i].parseFrom(source,offset);
            length += entryLength;
            offset += entryLength;
        }

        // The fixed block is read as short, short, int, int, which differs from the order of the
        // field declarations.
        this.shortValue1 = com.lanrobex.office.codec.LittleEndianUtil.getShort(source,offset);
        offset += 2;
        this.shortValue2 = com.lanrobex.office.codec.LittleEndianUtil.getShort(source, offset);
        offset += 2;
        this.intValue1 = com.lanrobex.office.codec.LittleEndianUtil.getInt(source, offset);
        offset += 4;
        this.intValue2 = com.lanrobex.office.codec.LittleEndianUtil.getInt(source,offset);
        offset += 4;

        // Adds the 12 bytes of the fixed block; with no entries and no counted items, parseFrom
        // returns 4 + 12 = 16.
        length += (2+2+4+4);

        // intValue2 doubles as the number of CountedBytes that follow.
        int k = this.intValue2;
        // every counted item takes at least 2 bytes
        checkCount(source, offset, k, 2);
        CountedBytes[] cs = this.countedItems = new CountedBytes[k];
        for(int i = 0; i != k; i++) {
            CountedBytes c = cs[i] = new CountedBytes();
            int itemLength = c.parseFrom(source,offset);
            length += itemLength;
            offset += itemLength;
        }

        return length;
    }

    private static void checkCount(byte[] source, int offset, int count, int minSize) {
        // Divides the remaining bytes by minSize instead of multiplying count, so huge counts
        // cannot overflow; e.g. 40 bytes left with minSize 8 allow at most 5 entries.
        if (count < 0 || offset < 0 || offset > source.length || count > (source.length - offset) / minSize) {
            throw new InvalidRecordException("[RoutingTable] count exceeds the available record data");
        }
    }

    public void setEntryCount(int entryCount) {
        // Changes only the stored count; entries keeps its current length.
        this.entryCount = entryCount;
    }

    public void setEntries(SlideRoutingEntry[] entries) {
        this.entries = entries;
    }

    public void setCountedItems(CountedBytes[] countedItems) {
        this.countedItems = countedItems;
    }

    public void setShortValue1(short shortValue) {
        this.shortValue1 = shortValue;
    }
    public void setIntValue1(int shortValue) {
        this.intValue1 = shortValue;
    }

    public void setShortValue2(short shortValue2) {
        this.shortValue2 = shortValue2;
    }

    public void setIntValue2(int shortValue1) {
        this.intValue2 = shortValue1;
    }

    public SlideRoutingEntry[] getEntries() {
        return entries;
    }

    public short getShortValue1() {
        return shortValue1;
    }

    public short getShortValue2() {
        return shortValue2;
    }

    public int getIntValue1() {
        return intValue1;
    }

    public int getIntValue2() {
        return intValue2;
    }

    public CountedBytes[] getCountedItems() {
        return countedItems;
    }
}
