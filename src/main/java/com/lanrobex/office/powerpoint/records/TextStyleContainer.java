/*
 * Parses its body into child records and keeps a ShadowAtom, a GeometryContainer, and up to three
 * PropertyEntry records sorted into slots by instance number. Each typed field holds the last
 * matching child, or null when none was found.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class TextStyleContainer extends ContainerRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf12d;

	public static final int SLOT_1 = 0x00000001;

	public static final int SLOT_2 = 0x00000002;

	public static final int SLOT_3 = 0x00000003;

	private ShadowAtom shadowAtom;

	private PropertyEntry slot1Option;

	private PropertyEntry slot2Option;

	private PropertyEntry slot3Option;

	private GeometryContainer geometry;

	public TextStyleContainer(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		// The child list starts after the 8-byte header and spans len minus 8 bytes.
		childRecords = RecordParser.parseRecords(source, startIndex + 8, len - 8);
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof ShadowAtom) {
				shadowAtom = (ShadowAtom) childRecords[i];
			} else if (childRecords[i] instanceof PropertyEntry) {
				PropertyEntry option = (PropertyEntry) childRecords[i];
				// Option records are assigned to a slot by their instance number
				switch (option.getRecordInstance()) {
				case SLOT_1:
					this.slot1Option = option;
					break;
				case SLOT_2:
					this.slot2Option = option;
					break;
				case SLOT_3:
					this.slot3Option = option;
					break;
				// Any instance other than 1, 2 or 3 fills no slot but stays in childRecords. A
				// repeated instance keeps the last entry, so instances 2, 2, 5 fill only
				// slot2Option, with the second entry.
				default:
					break;
				}
			} else if (childRecords[i] instanceof GeometryContainer) {
				geometry = (GeometryContainer) childRecords[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setGeometry(GeometryContainer value) {
		geometry = value;
	}

	public void setShadowAtom(ShadowAtom value) {
		shadowAtom = value;
	}

	/**
	 * The setter does not check the entry's instance number, so a slot can hold an entry whose
	 * instance differs from the slot.
	 */
	public void setSlot1Option(PropertyEntry value) {
		slot1Option = value;
	}

	public ShadowAtom getShadowAtom() {
		return shadowAtom;
	}

	public void setSlot2Option(PropertyEntry value) {
		slot2Option = value;
	}

	public PropertyEntry getSlot1Option() {
		return slot1Option;
	}

	public void setSlot3Option(PropertyEntry value) {
		slot3Option = value;
	}

	public PropertyEntry getSlot2Option() {
		return slot2Option;
	}

	public PropertyEntry getSlot3Option() {
		return slot3Option;
	}

	public GeometryContainer getGeometry() {
		return geometry;
	}
}
