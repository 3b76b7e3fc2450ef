package com.lanrobex.office.powerpoint.format.ppt.record.document;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.record.document.sound.SoundCollection;

/**
 * The document container: the records that hold for the whole presentation.
 */
public class Document extends ContainerRecord {

    public static final int TYPE = 1000;

    private SoundCollection soundCollection;

    public Document(byte[] source, int start, int len) {
        readHeader(source, start);
        childRecords = RecordParser.parse(source, start + 8, len - 8);
        for (int i = 0; i < childRecords.length; i++) {
            if (childRecords[i] instanceof SoundCollection) {
                soundCollection = (SoundCollection) childRecords[i];
            }
        }
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public SoundCollection getSoundCollection() {
        return soundCollection;
    }
}
