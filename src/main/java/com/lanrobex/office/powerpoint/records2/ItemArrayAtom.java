/*
 * Decodes a record of type 4018: a short count after the header, then that many PropertyValue
 * records packed end to end. Each PropertyValue is wrapped in an ItemEntry.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ItemArrayAtom extends PptRecord {
    public static final int TYPE = 4018;
    private short count;
    private ItemEntry[] items;

    public ItemArrayAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);

        int dpspos = pos + 8;

        this.count = LittleEndianUtil.getShort(data, dpspos);
        dpspos += 2;

        // A negative count makes this allocation throw NegativeArraySizeException.
        this.items = new ItemEntry[this.count];
        int i = 0;
        while (i != this.count) {
            PropertyValue record = new PropertyValue();
            // parse returns the number of bytes it consumed, so each PropertyValue starts where
            // the previous one ended.
            dpspos += record.parse(data, dpspos);

            this.items[i] = new ItemEntry(record);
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

    public void setItems(ItemEntry[] items) {
        this.items = items;
    }

    public short getCount() {
        return this.count;
    }

    public ItemEntry[] getItems() {
        return this.items;
    }
}
