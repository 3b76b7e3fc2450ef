package com.lanrobex.office.powerpoint.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

import java.util.ArrayList;

/**
 * This stores the translation tables between offsets and ids
 */
public class PersistPtrBlock extends PptRecord {
    public static final int VERSION = 0x0;
    public static final int TYPE = 0x1772;
    private PersistPtrEntry[] entries;

    /**
     * Build a PersistPtr block from the given data, at the given point, of the
     * given length.
     * Reads entries until the record length is used up.
     */
    public PersistPtrBlock(byte[] source, int start, int len) {
        readHeader(source, start);

        int offset = start + 8;
        // Entries start after the 8-byte header. Each entry reports how many bytes it consumed,
        // and the loop stops once the remaining count reaches zero or below. A record length of
        // zero yields an empty array.
        int entryBytesRemaining = getRecordLength();
        ArrayList<PersistPtrEntry> permPtr = new ArrayList<PersistPtrEntry>();
        while (entryBytesRemaining > 0) {
            PersistPtrEntry entry = new PersistPtrEntry();
            int entrySize = entry.read(source, offset);
            offset += entrySize;
            entryBytesRemaining -= entrySize;
            permPtr.add(entry);
        }
        entries = permPtr.toArray(new PersistPtrEntry[permPtr.size()]);
    }
    
    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setEntries(PersistPtrEntry[] entries) {
        this.entries = entries;
    }

    public PersistPtrEntry[] getEntries() {
        return entries;
    }
}
