/*
 * Collects the document's sounds by parsing the body into child records. The last counting atom
 * seen is kept, and every Sound child is copied, in file order, into an array. The count held in
 * the atom is never compared with the length of that array.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.document.sound;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

import java.util.ArrayList;

/**
 * The sounds embedded in the document, after an atom that counts them.
 */
public class SoundCollection extends ContainerRecord {

    public static final int TYPE = 2020;

    private SoundCollectionAtom atom;

    private Sound[] sounds;

    public SoundCollection(byte[] source, int start, int len) {
        readHeader(source, start);
        childRecords = RecordParser.parse(source, start + 8, len - 8);
        ArrayList list = new ArrayList();
        for (int i = 0; i < childRecords.length; i++) {
            if (childRecords[i] instanceof SoundCollectionAtom) {
                atom = (SoundCollectionAtom) childRecords[i];
            } else if (childRecords[i] instanceof Sound) {
                list.add(childRecords[i]);
            }
        }
        // When there are no Sound children this yields an empty array rather than null, so
        // getSounds can be looped over without a check.
        sounds = (Sound[]) list.toArray(new Sound[list.size()]);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public SoundCollectionAtom getAtom() {
        return atom;
    }

    public Sound[] getSounds() {
        return sounds;
    }
}
