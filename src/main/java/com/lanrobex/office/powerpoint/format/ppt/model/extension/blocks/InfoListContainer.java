/*
 * Parses the info list record by reading its 8-byte header and handing the rest of the body to
 * RecordParser as child records. The only lookup it offers is for the programmable tags container
 * among those children.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * The document's info list (0x07D0); among its children the programmable tags container.
 */
public class InfoListContainer extends ContainerRecord {

    public static final int TYPE = 0x07D0;

    public InfoListContainer(byte[] source, int start, int len) {
        readHeader(source, start);
        childRecords = RecordParser.parse(source, start + 8, len - 8);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    /**
     * Returns the first ExtraBlock child in parse order, or null when there is none; any later
     * ExtraBlock is ignored.
     */
    public ExtraBlock getContainer() {
        for (int i = 0; i < childRecords.length; i++) {
            if (childRecords[i] instanceof ExtraBlock) {
                return (ExtraBlock) childRecords[i];
            }
        }
        return null;
    }
}
