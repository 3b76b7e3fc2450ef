package com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks;

import com.lanrobex.office.powerpoint.format.binary.records.misc.ExObjList;
import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * A binary tag of the programmable tags container (0x138A): the tag's name and its data
 * (0x138B), kept as child records.
 */
public class BinaryTagBlock extends ContainerRecord {

    public static final int TYPE = 0x138A;

    public BinaryTagBlock(byte[] source, int start, int len) {
        readHeader(source, start);
        // The children are parsed from just after the 8-byte header, so they cover the body only.
        childRecords = RecordParser.parse(source, start + 8, len - 8);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public ExObjList getMasterData() {
        // The first ExObjList child is returned, and null when there is none.
        for (int i = 0; i < childRecords.length; i++) {
            if (childRecords[i] instanceof ExObjList) {
                return (ExObjList) childRecords[i];
            }
        }
        return null;
    }
}
