/*
 * Decodes a record of type 2041. After the eight-byte header it reads two single flag bytes and
 * copies the rest of the body into payload. When the short at payload offset 2 falls in the listed
 * ranges, it has a RecordFactory build a nested Record from that payload and read it. Otherwise
 * shapeProperty stays null and only the raw payload is kept.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.drawing.art.records.Record;
import com.lanrobex.office.drawing.art.records.RecordFactory;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class BinaryShapeAtom extends PptRecord {

    public static final int TYPE = 2041;
    private byte firstFlags;
    private byte secondFlags;
    private byte[] payload;
    private Record shapeProperty;

    public BinaryShapeAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);
        int dpspos = pos + 8;
        this.firstFlags = data[dpspos];
        dpspos++;
        this.secondFlags = data[dpspos];
        dpspos++;
        // The payload length is the header's body length minus the two flag bytes, so a 20-byte
        // body gives an 18-byte payload.
        this.payload = new byte[getLength() - 2];
        System.arraycopy(data, dpspos, this.payload, 0, this.payload.length);
        dpspos += this.payload.length;

        // The payload needs at least four bytes, because this id is read at payload offset 2.
        short optid = LittleEndianUtil.getShort(this.payload, 2);

        if ((-4089 == optid) || ((-4072 <= optid) && (optid <= -3817))) {
            RecordFactory parser = new RecordFactory();
            // createRecord chooses the record class from the payload bytes, then read fills it in,
            // passing the same factory along for any child records.
            this.shapeProperty = parser.createRecord(this.payload, 0);
            this.shapeProperty.read(this.payload, 0, parser);
        }

    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setFirstFlags(byte firstFlags) {
        this.firstFlags = firstFlags;
    }

    public void setShapeProperty(Record shapeProperty) {
        this.shapeProperty = shapeProperty;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte getFirstFlags() {
        return firstFlags;
    }

    public void setSecondFlags(byte secondFlags) {
        this.secondFlags = secondFlags;
    }

    public byte getSecondFlags() {
        return secondFlags;
    }

    public byte[] getPayload() {
        return payload;
    }

    public Record getShapeProperty() {
        return shapeProperty;
    }
}
