/*
 * Parses a container's children with RecordParser and keeps typed references to the ones it knows.
 * TextBytesAtom children are sorted into two slots by their instance value, and a ColorPairAtom
 * child goes into its own slot. A slot stays null when no matching child is present.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class ShapeContainer extends ContainerRecord{
	public static final int VERSION           = 0;
	public static final int TYPE              = 14100;
	public static final int FIRST_ATOM_INSTANCE = 0;
	public static final int SECOND_ATOM_INSTANCE = 1;

	private TextBytesAtom firstAtom;
	private TextBytesAtom secondAtom;
	private ColorPairAtom colorPair;

	public ShapeContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		// The children start after the 8-byte header and span len - 8 bytes, so len must include
		// the header.
		childRecords = RecordParser.parseRecords(source, start + 8, len - 8);
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof TextBytesAtom) {
				TextBytesAtom tba = (TextBytesAtom) childRecords[i];
				// Instances other than 0 and 1 are ignored; if several children share a slot, the
				// last one wins.
				switch (tba.getInstance()) {
				case FIRST_ATOM_INSTANCE:
					firstAtom = tba;
					break;
				case SECOND_ATOM_INSTANCE:
					secondAtom = tba;
					break;
				}
			} else if (childRecords[i] instanceof ColorPairAtom) {
				colorPair = (ColorPairAtom) childRecords[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setFirstAtom(TextBytesAtom firstAtom) {
		this.firstAtom = firstAtom;
	}

	public void setColorPair(ColorPairAtom colorPair) {
		this.colorPair = colorPair;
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

	public ColorPairAtom getColorPair() {
		return colorPair;
	}
}
