/*
 * Holds two 16-bit words read back to back from a DataStream and derives two small values from the
 * first one. It uses POI BitField masks, whose getValue masks a value and then shifts it right to
 * the mask's lowest set bit.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.document.DataStream;

public class BitFieldPair implements Cloneable {
    public static final int FLAG_BITS = 4;
    private static final BitField HIGH_BYTE_MASK;
    private static final BitField MID_BITS_MASK;
    private static final BitField LOW_BYTE_MASK;
    private static final BitField BIT_14;
    private static final BitField BIT_13;
    private static final BitField LOW_BYTE_MASK_2;
    private short leftBits;
    private short rightBits;

    static {
        // Mask 65280 covers bits 8 to 15, so getValue yields the high byte as 0 to 255, while mask
        // 255 yields the low byte unshifted.
        HIGH_BYTE_MASK = BitFieldFactory.getInstance(65280);
        MID_BITS_MASK = BitFieldFactory.getInstance(7936);
        LOW_BYTE_MASK = BitFieldFactory.getInstance(255);
        BIT_14 = BitFieldFactory.getInstance(16384);
        BIT_13 = BitFieldFactory.getInstance(8192);
        LOW_BYTE_MASK_2 = BitFieldFactory.getInstance(255);
    }

    public BitFieldPair() {
    }

    /**
     * Reads leftBits first and then rightBits, so the stream advances by four bytes.
     */
    public BitFieldPair(final DataStream dataStream) {
        this.leftBits = dataStream.readShort();
        this.rightBits = dataStream.readShort();
    }

    public int getLeftValue() {
        return BitFieldPair.HIGH_BYTE_MASK.getValue(this.leftBits);
    }

    public int getRightValue() {
        int value;
        // For example, leftBits 0x4A10 gives a left value of 74, which is at least 64, so the low
        // byte 16 becomes 128; with 0x3A10 it stays 16.
        if (this.getLeftValue() >= 64) {
            value = BitFieldPair.LOW_BYTE_MASK.getValue(this.leftBits) * 8;
        }
        else {
            value = BitFieldPair.LOW_BYTE_MASK.getValue(this.leftBits);
        }
        return value;
    }

    public boolean isEmpty() {
        return this.leftBits == 0 && this.rightBits == 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void clear() {
        this.rightBits = (this.leftBits = 0);
    }

    @Override
    public boolean equals(final Object o) {
        final BitFieldPair bitFieldPair = (BitFieldPair)o;
        return this.leftBits == bitFieldPair.leftBits && this.rightBits == bitFieldPair.rightBits;
    }
}
