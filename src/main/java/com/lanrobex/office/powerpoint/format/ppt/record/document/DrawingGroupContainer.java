/*
 * Wraps the document's drawing group. Its body, after the 8-byte header, is read by a
 * RecordFactory as one escher record, which is kept only when it turns out to be a container.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.document;

import com.lanrobex.office.drawing.art.records.ContainerRecord;
import com.lanrobex.office.drawing.art.records.Record;
import com.lanrobex.office.drawing.art.records.RecordFactory;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * The document's drawing group (0x040B): its body is the escher drawing group container
 * (0xF000), which holds the blip store.
 */
public class DrawingGroupContainer extends PptRecord {

    public static final int TYPE = 0x040B;

    private ContainerRecord container;

    public DrawingGroupContainer(byte[] source, int start, int len) {
        readHeader(source, start);
        // The record needs its own 8 header bytes plus at least an 8-byte escher header before
        // parsing is tried; anything shorter leaves container null.
        if (len >= 16) {
            RecordFactory factory = new RecordFactory();
            Record record = factory.createRecord(source, start + 8);
            record.read(source, start + 8, factory);
            if (record instanceof ContainerRecord) {
                container = (ContainerRecord) record;
            }
        }
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    /**
     * Null when the body was too short or did not parse as a container record.
     */
    public ContainerRecord getContainer() {
        return container;
    }
}
