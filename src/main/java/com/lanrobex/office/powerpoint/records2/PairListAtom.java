/*
 * Decodes a record of type 4013 into ShapeAnchorPair values: a short count, then for each pair a
 * ShapeOptions followed by a ColorRef. The data constructor parses in place. The empty constructor
 * followed by read does the same parse and also returns how many bytes the record took, so callers
 * can step on to the next record.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class PairListAtom extends PptRecord {
    public static final int TYPE = 4013;
    private short count;
    private ShapeAnchorPair[] pairs;

    public PairListAtom() {}

    public PairListAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);

        int dpspos = pos + 8;
        this.count = LittleEndianUtil.getShort(data, dpspos);
        dpspos += 2;

        this.pairs = new ShapeAnchorPair[this.count];
        int i = 0;
        while (i != this.count) {
            // ShapeOptions must be read before ColorRef, because each one's reported size sets
            // where the next begins; swapping them would misalign every later pair.
            ShapeOptions dp = new ShapeOptions();
            dpspos += dp.readFrom(data, dpspos);
            ColorRef cr = new ColorRef();
            dpspos += cr.parse(data, dpspos);

            this.pairs[i] = new ShapeAnchorPair(dp, cr);
            i++;
        }
    }

    public int read(byte[] data, int pos) {
        readHeader(data, pos);

        int dpspos = pos + 8;
        this.count = LittleEndianUtil.getShort(data, dpspos);
        dpspos += 2;
        // Starts at 2 to count the count short itself.
        int readsize = 2;
        this.pairs = new ShapeAnchorPair[this.count];
        int i = 0;
        while (i != this.count) {
            ShapeOptions dp = new ShapeOptions();
            int shapesize = dp.readFrom(data, dpspos);
            dpspos += shapesize;
            ColorRef cr = new ColorRef();
            int crsize = cr.parse(data, dpspos);
            dpspos += crsize;
            readsize += shapesize + crsize;
            this.pairs[i] = new ShapeAnchorPair(dp, cr);
            i++;
        }
        // The total adds the eight header bytes, so one pair of a 10-byte ShapeOptions and a
        // 4-byte ColorRef gives 2 + 14 + 8 = 24.
        return (readsize + 8);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public void setPairs(ShapeAnchorPair[] pairs) {
        this.pairs = pairs;
    }

    public short getCount() {
        return this.count;
    }

    public ShapeAnchorPair[] getPairs() {
        return this.pairs;
    }
}
