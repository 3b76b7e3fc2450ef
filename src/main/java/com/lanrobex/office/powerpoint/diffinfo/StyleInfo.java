package com.lanrobex.office.powerpoint.diffinfo;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * The headers and footers atom: the date format and which of date, slide number, header and
 * footer are shown.
 */
public class StyleInfo extends PptRecord {

    /**
     * 4058 is 0x0FDA, the type RecordParser registers for this class; keep the two equal.
     */
    public static final int TYPE = 4058;

    private int formatId;

    private int flags;

    public StyleInfo(byte[] data, int start, int len) {
        readHeader(data, start);
        // The body starts after the 8-byte header. The format id is read signed from body bytes
        // 0-1, and the flags unsigned from bytes 2-3, so the flags run from 0 to 65535.
        formatId = LittleEndianUtil.getShort(data, start + 8);
        flags = LittleEndianUtil.getUShort(data, start + 10);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public int getFormatId() {
        return formatId;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * The first three bits of the flags, in order: date shown, today's date, a date of the user's.
     */
    public boolean hasFirstStyleFlag() {
        return (flags & 0x1) != 0;
    }

    public boolean hasSecondStyleFlag() {
        return (flags & 0x2) != 0;
    }

    public boolean hasThirdStyleFlag() {
        return (flags & 0x4) != 0;
    }

    /** Bit 0x8: the slide number is shown. */
    public boolean hasSlideNumber() {
        return (flags & 0x8) != 0;
    }

    /** Bit 0x10: the header is shown. */
    public boolean hasHeader() {
        return (flags & 0x10) != 0;
    }

    /** Bit 0x20: the footer is shown. */
    public boolean hasFooter() {
        return (flags & 0x20) != 0;
    }
}
