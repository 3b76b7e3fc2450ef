/*
 * Reads an X and a Y origin as two little-endian 32-bit ints from body offsets 0 and 4, after the
 * 8-byte header.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ViewOriginAtom extends PptRecord {
    public static final int VERSION = 0;

    public static final int TYPE = 1037;

    private int originX;
    private int originY;

    public ViewOriginAtom(byte[] source, int offset, int size) {
        readHeader(source, offset);
        offset += 8;

        // Both values are stored as read, signed and unscaled; the size argument plays no part in
        // the reading.
        originX = LittleEndianUtil.getInt(source, offset);
        originY = LittleEndianUtil.getInt(source, offset + 4);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setOriginX(int originX) {
        this.originX = originX;
    }

    public int getOriginX() {
        return originX;
    }

    public void setOriginY(int originY) {
        this.originY = originY;
    }

    public int getOriginY() {
        return originY;
    }
}
