/*
 * Parses one sound container by splitting its body into child records and scanning them once. Each
 * text atom is filed by its instance, and the raw data atom is kept. A text atom with any other
 * instance is left only in childRecords. When a kind of atom appears more than once, the last one
 * parsed wins, and a missing kind leaves its getter returning null.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.document.sound;

import com.lanrobex.office.powerpoint.format.binary.records.misc.RawDataAtom;
import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

/**
 * One embedded sound: its name, file extension and id as strings (instances 0, 1 and 2), and its
 * data.
 */
public class Sound extends ContainerRecord {

    public static final int TYPE = 2022;

    private TextBytesAtom nameAtom;

    private TextBytesAtom extensionAtom;

    private TextBytesAtom idAtom;

    private RawDataAtom dataAtom;

    /**
     * start points at the 8-byte header and len includes it, hence the start + 8 and len - 8
     * passed to the parser.
     */
    public Sound(byte[] source, int start, int len) {
        readHeader(source, start);
        childRecords = RecordParser.parse(source, start + 8, len - 8);
        for (int i = 0; i < childRecords.length; i++) {
            if (childRecords[i] instanceof TextBytesAtom) {
                TextBytesAtom atom = (TextBytesAtom) childRecords[i];
                if (atom.getInstance() == 0) {
                    nameAtom = atom;
                } else if (atom.getInstance() == 1) {
                    extensionAtom = atom;
                } else if (atom.getInstance() == 2) {
                    idAtom = atom;
                }
            } else if (childRecords[i] instanceof RawDataAtom) {
                // Any raw data atom is taken whatever its instance.
                dataAtom = (RawDataAtom) childRecords[i];
            }
        }
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public TextBytesAtom getNameAtom() {
        return nameAtom;
    }

    public TextBytesAtom getExtensionAtom() {
        return extensionAtom;
    }

    public TextBytesAtom getIdAtom() {
        return idAtom;
    }

    public RawDataAtom getDataAtom() {
        return dataAtom;
    }
}
