/*
 * Decodes a record of type 4016 whose body is one ColorRef immediately followed by one
 * ShapeOptions.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class PairedRecordAtom extends PptRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 4016;
    private ColorRef leftRecord;
    private ShapeOptions rightRecord;

    public PairedRecordAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);

        int dpspos = pos + 8;
        this.leftRecord = new ColorRef();
        // The bytes consumed by the ColorRef set where the ShapeOptions begins, so the two must be
        // read in this order, which is the reverse of the pair order in PairListAtom.
        dpspos += this.leftRecord.parse(data, dpspos);
        this.rightRecord = new ShapeOptions();
        dpspos += this.rightRecord.readFrom(data, dpspos);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setLeftRecord(ColorRef record) {
        this.leftRecord = record;
    }

    public void setRightRecord(ShapeOptions record) {
        this.rightRecord = record;
    }

    public ColorRef getLeftRecord() {
        return this.leftRecord;
    }

    public ShapeOptions getRightRecord() {
        return this.rightRecord;
    }
}
