package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * The slide atom at the head of a slide or master: its layout, the master it follows and whether
 * it takes the master's objects, scheme and background.
 */
public class ShapeHeader extends PptRecord {

    public static final int TYPE = 1007;

    public static final int FOLLOW_MASTER_OBJECTS = 0x01;

    public static final int FOLLOW_MASTER_SCHEME = 0x02;

    public static final int FOLLOW_MASTER_BACKGROUND = 0x04;

    private int layoutGeometry;

    private int masterId;

    private int notesId;

    private int flags;

    public ShapeHeader(byte[] source, int start, int len) {
        readHeader(source, start);
        int pos = start + 8;
        // When the header's type is 0x03F1, the body is read in the shorter notes layout.
        // getRecordType still returns TYPE for both layouts.
        if (type == 0x03F1) {
            // a notes atom: the slide id, then the flags
            masterId = LittleEndianUtil.getInt(source, pos);
            flags = LittleEndianUtil.getUShort(source, pos + 4);
            // In the notes layout, layoutGeometry and notesId stay 0.
            return;
        }
        layoutGeometry = LittleEndianUtil.getInt(source, pos);
        // geometry (4) and 8 placeholder types come before the master id
        masterId = LittleEndianUtil.getInt(source, pos + 12);
        // The notes id and the flags follow the master id, at body offsets 16 and 20.
        notesId = LittleEndianUtil.getInt(source, pos + 16);
        flags = LittleEndianUtil.getUShort(source, pos + 20);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public int getMasterId() {
        return masterId;
    }

    public int getNotesId() {
        return notesId;
    }

    public boolean isFollowMasterObjects() {
        // Each flag is one bit of the 16-bit flags value and is tested on its own.
        return (flags & FOLLOW_MASTER_OBJECTS) != 0;
    }

    public boolean isFollowMasterScheme() {
        return (flags & FOLLOW_MASTER_SCHEME) != 0;
    }

    public boolean isFollowMasterBackground() {
        return (flags & FOLLOW_MASTER_BACKGROUND) != 0;
    }
}
