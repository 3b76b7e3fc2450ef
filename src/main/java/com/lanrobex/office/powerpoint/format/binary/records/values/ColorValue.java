package com.lanrobex.office.powerpoint.format.binary.records.values;

import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * A colour as the records store it: red, green and blue bytes, then a byte that is a scheme
 * colour index (0xFE: use the rgb bytes as they are).
 */
public class ColorValue {

    private final byte[] data;

    public ColorValue(byte[] data) {
        this.data = data;
    }

    /**
     * The four bytes as one little-endian int.
     */
    public int getValue() {
        return LittleEndianUtil.getInt(data, 0);
    }

    public int getColorIndex() {
        return data[3] & 0xFF;
    }
}
