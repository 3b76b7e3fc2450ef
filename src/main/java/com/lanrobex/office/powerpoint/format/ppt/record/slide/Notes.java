/*
 * Parses a notes container: after readHeader, the len - 8 bytes following the 8-byte header are
 * split into child records by RecordParser, and one pass over them keeps the shape header, the
 * drawing and the colour scheme by their runtime class for the getters.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.slide;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeHeader;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.TimingTree;

/**
 * A notes page: its drawing (the shapes) and its colour scheme.
 */
public class Notes extends ContainerRecord {

    public static final int TYPE = 1008;

    private ShapeHeader notesHeader;

    private TimingTree drawing;

    private ColorScheme colorScheme;

    public Notes(byte[] source, int start, int len) {
        readHeader(source, start);
        childRecords = RecordParser.parse(source, start + 8, len - 8);
        // When several children share a class, the last ShapeHeader and last TimingTree overwrite
        // earlier ones, while the colour scheme keeps the first; a class with no child leaves its
        // getter returning null.
        for (int i = 0; i < childRecords.length; i++) {
            if (childRecords[i] instanceof ShapeHeader) {
                notesHeader = (ShapeHeader) childRecords[i];
            } else if (childRecords[i] instanceof TimingTree) {
                drawing = (TimingTree) childRecords[i];
            } else if (childRecords[i] instanceof ColorScheme && colorScheme == null) {
                colorScheme = (ColorScheme) childRecords[i];
            }
        }
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public ShapeHeader getNotesHeader() {
        return notesHeader;
    }

    public TimingTree getDrawing() {
        return drawing;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }
}
