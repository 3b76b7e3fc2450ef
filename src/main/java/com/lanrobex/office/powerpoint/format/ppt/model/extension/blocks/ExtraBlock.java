package com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * The programmable tags container of a slide or master: named extension data kept as child
 * records.
 */
public class ExtraBlock extends ContainerRecord {

    public static final int TYPE = 5000;

    public ExtraBlock(byte[] source, int start, int len) {
        readHeader(source, start);
        // The body after the 8-byte header is split into child records, among them the binary
        // tags.
        childRecords = RecordParser.parse(source, start + 8, len - 8);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    /**
     * The binary tag whose data holds the outline text properties (0x0FAE); null when none does.
     */
    public BinaryTagBlock getTextData() {
        // Children are checked in order, so the first binary tag whose data holds a shape record
        // wins; tags without such data are skipped.
        for (int i = 0; i < childRecords.length; i++) {
            if (childRecords[i] instanceof BinaryTagBlock) {
                BinaryTagBlock tag = (BinaryTagBlock) childRecords[i];
                if (tag.getMasterData() != null && tag.getMasterData().getShapeRecord() != null) {
                    return tag;
                }
            }
        }
        return null;
    }
}
