package com.lanrobex.office.powerpoint.format.binary.records.values;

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
     * The index byte on top of the colour as 0xRRGGBB, as the converters read it: the index in
     * the high byte (0 to 7: a scheme colour), the rgb bytes below it.
     */
    public int getValue() {
        // Each byte is masked so a value above 0x7F does not sign-extend. Bytes 0x12, 0x34, 0x56,
        // 0x02 give 0x02123456. data must hold at least four bytes.
        return (data[3] & 0xFF) << 24 | (data[0] & 0xFF) << 16 | (data[1] & 0xFF) << 8 | (data[2] & 0xFF);
    }

    /**
     * The same index byte that tops getValue, as 0 to 255.
     */
    public int getColorIndex() {
        return data[3] & 0xFF;
    }
}
