/*
 * Decodes a record of type 4003 into placeholder entries. The header instance is the placeholder
 * type: resolveName maps it to a display name, and the parse loop uses it to decide whether each
 * entry starts with an index short. After a short count, each entry is an optional index, a
 * ShapePropertySet and a CharacterProperties. Each part advances the cursor by the bytes it
 * reports consuming.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class PlaceholderAtom extends PptRecord {
    public static final int TYPE = 4003;
    private String placeholderName;
    private short count;
    private IndexedEntry[] entries;

    public PlaceholderAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);
        // Must run after readHeader, because the name is chosen from the instance that readHeader
        // sets.
        resolveName();

        int dpspos = pos + 8;

        this.count = LittleEndianUtil.getShort(data, dpspos);
        dpspos += 2;

        // A negative count makes this allocation throw NegativeArraySizeException.
        this.entries = new IndexedEntry[this.count];
        short placeholderType = (short) getInstance();

        int i = 0;
        while (i != this.count) {
            short index = 0;
            // Only types 5 and above carry an index short; for type 1, every entry's index stays 0
            // and no bytes are read for it.
            if (placeholderType >= 5) {
                index = LittleEndianUtil.getShort(data, dpspos);
                dpspos += 2;
            }

            ShapePropertySet sprop = new ShapePropertySet();
            // read returns the bytes it consumed, which depend on the mask bits it finds, so entry
            // sizes vary.
            dpspos += sprop.read(data, dpspos);

            CharacterProperties cprop = new CharacterProperties();
            dpspos += cprop.parse(data, dpspos);

            this.entries[i] = new IndexedEntry(index, sprop, cprop);
            i++;
        }
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public void setEntries(IndexedEntry[] entries) {
        this.entries = entries;
    }

    public void resolveName() {
        switch (getInstance()) {
            case 0:
                this.placeholderName = "Title";
                break;

            case 1:
                this.placeholderName = "Body";
                break;

            case 2:
                this.placeholderName = "Notes";
                break;

            case 4:
                this.placeholderName = "Other";
                break;

            case 5:
                this.placeholderName = "CenterBody";
                break;

            case 6:
                this.placeholderName = "CenterTitle";
                break;

            case 7:
                this.placeholderName = "HalfBody";
                break;

            case 8:
                this.placeholderName = "QuarterBody";
                break;

            // Type 3 and any type outside 0 to 8 leave placeholderName unchanged, which after
            // construction means getPlaceholderName returns null.
            case 3:
            default:
                return;
        }
    }

    public short getCount() {
        return this.count;
    }

    public IndexedEntry[] getEntries() {
        return this.entries;
    }

    public int getPlaceholderType() {
        return getInstance();
    }

    public String getPlaceholderName() {
        return this.placeholderName;
    }
}
