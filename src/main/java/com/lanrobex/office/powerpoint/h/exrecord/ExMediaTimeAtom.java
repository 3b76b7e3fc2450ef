/*
 * Reads one 32-bit little-endian time value from the first four body bytes after the 8-byte
 * header; size is not consulted.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ExMediaTimeAtom extends PptRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 4091;

    private int mediaTime;

    public ExMediaTimeAtom(byte[] source, int offset, int size) {
        // Set our header
        readHeader(source, offset);
        // The body starts 8 bytes past the record start, so the value sits at bytes 8 to 11 of the
        // record.
        offset += 8;

        mediaTime = LittleEndianUtil.getInt(source, offset);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setMediaTime(int mediaTime) {
        this.mediaTime = mediaTime;
    }

    public int getMediaTime() {
        return mediaTime;
    }
}
