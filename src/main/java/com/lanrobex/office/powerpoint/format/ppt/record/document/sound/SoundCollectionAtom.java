package com.lanrobex.office.powerpoint.format.ppt.record.document.sound;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * The seed of the sound ids: one more than the largest id given so far.
 */
public class SoundCollectionAtom extends PptRecord {

    public static final int TYPE = 2021;

    private int value;

    public SoundCollectionAtom(byte[] source, int start, int len) {
        readHeader(source, start);
        // The seed is the first 4 body bytes, read little-endian; any further body bytes are not
        // read.
        value = LittleEndianUtil.getInt(source, start + 8);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public int getValue() {
        return value;
    }
}
