/*
 * Reads two little-endian 32-bit ints, an X and a Y extent, from the first eight body bytes after
 * the 8-byte header.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ViewExtentAtom extends PptRecord {
    public static final int VERSION = 7;

    public static final int TYPE = 1019;

    private int extentX;

    private int extentY;

    public ViewExtentAtom(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        // X comes first at body offset 0 and Y at offset 4. The size is not checked against the
        // eight bytes read.
        extentX = LittleEndianUtil.getInt(source, offset);
        extentY = LittleEndianUtil.getInt(source, offset + 4);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setExtentY(int extentY) {
        this.extentY = extentY;
    }

    public int getExtentY() {
        return extentY;
    }

    public void setExtentX(int extentX) {
        this.extentX = extentX;
    }

    public int getExtentX() {
        return extentX;
    }
}
