/*
 * Splits an 8-byte body into two four-byte values, each wrapped in a FourByteValue, and exposes
 * them as a first and a second value.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.binary.record.value.FourByteValue;

public class ExPairAtom extends PptRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 4114;

    private FourByteValue firstValue;

    private FourByteValue secondValue;

    public ExPairAtom(byte[] source, int offset, int size) {
        // Set the header
        readHeader(source, offset);
        offset += 8;

        // Each value gets its own new array, copied from body bytes 0 to 3 and 4 to 7, so later
        // changes to source do not reach them. The source must hold at least 8 bytes past the body
        // start, or the copy throws.
        byte[] firstBytes = new byte[4];
        byte[] secondBytes = new byte[4];
        System.arraycopy(source, offset + 0, firstBytes, 0, 4);
        System.arraycopy(source, offset + 4, secondBytes, 0, 4);
        firstValue = new FourByteValue(firstBytes);
        secondValue = new FourByteValue(secondBytes);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setFirstValue(FourByteValue firstValue) {
        this.firstValue = firstValue;
    }

    public FourByteValue getFirstValue() {
        return firstValue;
    }

    public void setSecondValue(FourByteValue secondValue) {
        this.secondValue = secondValue;
    }

    public FourByteValue getSecondValue() {
        return secondValue;
    }
}
