/*
 * Parses an atom holding one little-endian 32-bit count at offset 8 from the record start.
 * SlideListTable10Container checks this count against the number of DiffCountsAtom children it
 * finds.
 */
package com.lanrobex.office.powerpoint.diff;

import com.lanrobex.office.powerpoint.format.ppt.model.core.AtomRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class SlideListCountAtom extends AtomRecord {

    public static final int DATA_OFFSET = 0;

    public static final int TYPE_CODE = 0x2EEF;

    private int count;

    public SlideListCountAtom(byte[] data, int itemStartPos, int itemDataLength) {
        super();
        readHeader(data, itemStartPos);

        int curPos = itemStartPos + DATA_OFFSET + 8;
        count = LittleEndianUtil.getInt(data, curPos);

    }

    @Override
    public long getRecordType() {

        return TYPE_CODE;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
