/*
 * Reads one fixed-layout edit record from a byte array; the body starts 8 bytes after start, past
 * the header that readHeader reads, and each body field is a little-endian 32-bit int at a fixed
 * offset from there.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.persist;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * One save of the document: where its persist directory is, and where the edit before it is
 * (0 for the first).
 */
public class UserEditAtom extends PptRecord {

    public static final int TYPE = 0x0FF5;

    private int lastSlideIdRef;

    private int previousEditOffset;

    private int persistDirectoryOffset;

    private int documentPersistIdRef;

    public UserEditAtom(byte[] source, int start, int len) {
        readHeader(source, start);
        // Offsets below count from the body start; the 4 bytes at pos + 4 are skipped, so
        // previousEditOffset sits at body offset 8 and persistDirectoryOffset at 12.
        int pos = start + 8;
        lastSlideIdRef = LittleEndianUtil.getInt(source, pos);
        previousEditOffset = LittleEndianUtil.getInt(source, pos + 8);
        persistDirectoryOffset = LittleEndianUtil.getInt(source, pos + 12);
        documentPersistIdRef = LittleEndianUtil.getInt(source, pos + 16);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public int getPreviousEditOffset() {
        return previousEditOffset;
    }

    public int getPersistDirectoryOffset() {
        return persistDirectoryOffset;
    }
}
