/*
 * Parses a slide container: readHeader takes the header at start, RecordParser splits the len - 8
 * following bytes into child records, and a single pass stores the headers/footers container,
 * shape header, drawing and colour scheme by runtime class so the getters can hand them out
 * without searching again.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.slide;

import com.lanrobex.office.powerpoint.diffinfo.SlideDiffInfoContainer;
import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeHeader;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.TimingTree;

/**
 * A slide: its slide atom, its drawing (the shapes) and its colour scheme.
 */
public class Slide extends ContainerRecord {

    private SlideDiffInfoContainer headersFooters;

    public static final int TYPE = 1006;

    private ShapeHeader slideHeader;

    private TimingTree drawing;

    private ColorScheme colorScheme;

    public Slide(byte[] source, int start, int len) {
        readHeader(source, start);
        childRecords = RecordParser.parse(source, start + 8, len - 8);
        // The else-if chain stores each child in at most one field, testing the classes in the
        // written order; repeated children of the first three classes overwrite earlier ones, so
        // the last one is kept, and a class with no child leaves its field null.
        for (int i = 0; i < childRecords.length; i++) {
            if (childRecords[i] instanceof SlideDiffInfoContainer) {
                headersFooters = (SlideDiffInfoContainer) childRecords[i];
            } else if (childRecords[i] instanceof ShapeHeader) {
                slideHeader = (ShapeHeader) childRecords[i];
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

    public ShapeHeader getSlideHeader() {
        return slideHeader;
    }

    public TimingTree getDrawing() {
        return drawing;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public SlideDiffInfoContainer getHeadersFooters() {
        return headersFooters;
    }
}
