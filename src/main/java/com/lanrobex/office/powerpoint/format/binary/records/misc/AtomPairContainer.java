/*
 * Parses a container record whose body is a run of child records, and picks out up to two
 * TextBytesAtom children by their instance number. The constructor reads the header, hands the
 * body to RecordParser, then scans the resulting children. The getters and setters expose the two
 * picked atoms.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class AtomPairContainer extends ContainerRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    /**
     * getRecordType reports this value for every instance of the class.
     */
    public static final int TYPE = 0x1389;

    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;

    private TextBytesAtom firstAtom;
    private TextBytesAtom secondAtom;


    /**
     * AtomPairContainer Constructor
     */
    public AtomPairContainer(byte[] source, int start, int len) {
        // Grab the record header
        readHeader(source, start);

        // The body starts 8 bytes past start, after the header, so the parsed span is len less
        // those 8 bytes.
        this.children = RecordParser.parseRecords(source, start + 8, len - 8);

        for(int i = 0; i != this.children.length; i++) {
            if(this.children[i] instanceof TextBytesAtom) {
               TextBytesAtom atom = (TextBytesAtom) this.children[i];
               // The instance number alone decides the slot: 0 (KIND_FIRST) fills firstAtom, 1
               // (KIND_SECOND) fills secondAtom, and any other value stays only in children. If
               // two atoms share an instance, the later one in the body wins; if none matches, the
               // field stays null.
               int kind = atom.getRecordInstance();

               switch(kind) {
                   case KIND_FIRST:
                       this.firstAtom = atom;
                       break;
                   case KIND_SECOND:
                       this.secondAtom = atom;
                       break;

                   default:
                       break;
               }
            }
        }
    }

    // record methods

    public void setFirstAtom(TextBytesAtom firstAtom) {
        // Replaces only the field; the children array keeps whatever was parsed.
        this.firstAtom = firstAtom;
    }

    public TextBytesAtom getFirstAtom() {
        return firstAtom;
    }

    public void setSecondAtom(TextBytesAtom secondAtom) {
        this.secondAtom = secondAtom;
    }

    public TextBytesAtom getSecondAtom() {
        return secondAtom;
    }
}
