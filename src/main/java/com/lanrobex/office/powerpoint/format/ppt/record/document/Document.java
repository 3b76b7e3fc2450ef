/*
 * Builds the document container by reading the 8-byte header and letting RecordParser turn the
 * body into child records. A single pass then sorts each known child type into its own field, so
 * the getters just return what that pass found. A field stays null when no child of its type is
 * present. Slide lists are further split by their instance value, and children of types not listed
 * here stay only in childRecords.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.document;

import com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks.InfoListContainer;
import com.lanrobex.office.powerpoint.diffinfo.SlideDiffInfoContainer;
import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.record.document.sound.SoundCollection;
import com.lanrobex.office.powerpoint.format.records.document.DocumentRecord;
import com.lanrobex.office.powerpoint.format.records.document.list.SlideList;
import com.lanrobex.office.powerpoint.records2.DocumentTextInfoContainer;

/**
 * The document container: the records that hold for the whole presentation.
 */
public class Document extends ContainerRecord {

    private SlideDiffInfoContainer headersFooters;

    public static final int TYPE = 1000;

    private SoundCollection soundCollection;

    private DocumentRecord documentRecord;

    private SlideList slideList;

    private SlideList masterList;

    private SlideList notesList;

    private DocumentTextInfoContainer defaults;

    private InfoListContainer environment;

    private DrawingGroupContainer drawingGroup;

    /**
     * len counts the whole record with its header, so the body given to the parser starts 8 bytes
     * after start and is 8 bytes shorter than len.
     */
    public Document(byte[] source, int start, int len) {
        readHeader(source, start);
        childRecords = RecordParser.parse(source, start + 8, len - 8);
        for (int i = 0; i < childRecords.length; i++) {
            // The null check keeps the first headers-footers container seen, so a later one does
            // not replace it.
            if (childRecords[i] instanceof SlideDiffInfoContainer && headersFooters == null) {
                headersFooters = (SlideDiffInfoContainer) childRecords[i];
            } else if (childRecords[i] instanceof SoundCollection) {
                // This branch and the ones below make no null check, so when a type occurs more
                // than once, the last one parsed is the one kept.
                soundCollection = (SoundCollection) childRecords[i];
            } else if (childRecords[i] instanceof DocumentTextInfoContainer) {
                defaults = (DocumentTextInfoContainer) childRecords[i];
            } else if (childRecords[i] instanceof DrawingGroupContainer) {
                drawingGroup = (DrawingGroupContainer) childRecords[i];
            } else if (childRecords[i] instanceof InfoListContainer) {
                environment = (InfoListContainer) childRecords[i];
            } else if (childRecords[i] instanceof DocumentRecord) {
                documentRecord = (DocumentRecord) childRecords[i];
            } else if (childRecords[i] instanceof SlideList) {
                // the instance tells the lists apart: 0 slides, 1 masters, 2 notes
                if (childRecords[i].getInstance() == 0) {
                    slideList = (SlideList) childRecords[i];
                } else if (childRecords[i].getInstance() == 1) {
                    masterList = (SlideList) childRecords[i];
                } else if (childRecords[i].getInstance() == 2) {
                    // A slide list with any instance other than 0, 1 or 2 is assigned to no field.
                    // Two lists with the same instance leave the later one in the field.
                    notesList = (SlideList) childRecords[i];
                }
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

    public DocumentRecord getDocumentRecord() {
        return documentRecord;
    }

    public DrawingGroupContainer getDrawingGroup() {
        return drawingGroup;
    }

    public InfoListContainer getEnvironment() {
        return environment;
    }

    public SlideList getSlideList() {
        return slideList;
    }

    public SlideList getMasterList() {
        return masterList;
    }

    public SlideList getNotesList() {
        return notesList;
    }

    /**
     * The environment: the document's fonts and default text styles.
     */
    public DocumentTextInfoContainer getDefaults() {
        return defaults;
    }

    /**
     * Null when the document has no headers-footers container; when there are several, this is the
     * first one.
     */
    public SlideDiffInfoContainer getHeadersFooters() {
        return headersFooters;
    }
}
