package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * A colour scheme atom: eight colours (background, text, shadow, title, fill, accent, accent and
 * hyperlink, accent and followed hyperlink), each stored as red, green, blue and an unused byte.
 */
public class ColorScheme extends PptRecord {

    public static final int TYPE = 2032;

    private int[] colors = new int[8];

    public ColorScheme(byte[] source, int start, int len) {
        readHeader(source, start);
        for (int i = 0; i < colors.length; i++) {
            // Colour i is the 4-byte little-endian value at start + 8 + 4 * i, after the 8-byte
            // header. Bytes 0x12, 0x34, 0x56 come out as 0x123456; the fourth byte is dropped.
            int v = LittleEndianUtil.getInt(source, start + 8 + 4 * i);
            // stored as r, g, b: turn into 0xRRGGBB
            colors[i] = ((v & 0xFF) << 16) | (v & 0xFF00) | ((v >> 16) & 0xFF);
        }
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    /**
     * The colour at that index as 0xRRGGBB.
     */
    public int getColor(int index) {
        // An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return colors[index];
    }
}
