/*
 * Holds a 16-byte fixed record (three ints, a count byte and three reserved bytes) read from a
 * stream, plus an array of ListOverride slots that callers fill through setEntry. toBytes writes
 * the fixed part back little-endian in the order it was read, without the entries.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import java.util.Arrays;

import org.apache.poi.util.LittleEndian;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class FontInfoRecord {
    int index;
    int ftcAscii, ftcAnsi;
    byte[] reserved = new byte[3];
    byte count;
    ListOverride[] entries;

    public FontInfoRecord(BlockCachedDataStream table) {
        index = table.readInt();
        ftcAscii = table.readInt();
        ftcAnsi = table.readInt();
        count = table.readByte();
        table.readAll(reserved);
        // One slot per count, each null until setEntry fills it.
        entries = new ListOverride[count];
    }

    /**
     * Scans every slot and keeps the last one whose level matches, so with duplicate levels the
     * higher index wins; returns null when none match.
     */
    public ListOverride findEntry(int level) {
        ListOverride result = null;
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].getLevel() == level)
                result = entries[i];
        }
        return result;
    }

    public void setEntry(int index, ListOverride listOverride) {
        entries[index] = listOverride;
    }

    public ListOverride[] getEntries() {
        return entries;
    }

    public int getIndex() {
        return index;
    }

    void setIndex(int id) {
        index = id;
    }

    public int getCount() {
        return count;
    }

    public byte[] toBytes() {
        // Twelve bytes for the three ints plus four more: count at offset 12 and the reserved
        // bytes at 13 to 15.
        byte[] buffer = new byte[12 + 4];
        LittleEndian.putInt(buffer, 0, index);
        LittleEndian.putInt(buffer, 4, ftcAscii);
        LittleEndian.putInt(buffer, 8, ftcAnsi);
        buffer[12] = count;
        System.arraycopy(reserved, 0, buffer, 13, 3);
        return buffer;
    }
    
    @Override
	public boolean equals(Object obj) {
    	boolean result = false;
    	if (obj!=null) {
    		FontInfoRecord r = (FontInfoRecord)obj;
    		result = r.count==count &&
    			r.index==index &&
    			r.ftcAscii==ftcAscii &&
    			r.ftcAnsi==ftcAnsi &&
    			Arrays.equals(r.reserved, reserved) &&
    			Arrays.equals(r.entries, entries);
    	}
    	return result;
    }
}
