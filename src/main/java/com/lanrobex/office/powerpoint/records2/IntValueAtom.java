/*
 * Decodes a record of type 3999 whose body is a single little-endian 32-bit int. The int sits at
 * offset 8 from the record start, right after the header, and is exposed through getValue and
 * setValue.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class IntValueAtom extends PptRecord {
    public static final int TYPE = 3999;
    private int value;

    public IntValueAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);
        this.value = LittleEndianUtil.getInt(data, 8 + pos);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
