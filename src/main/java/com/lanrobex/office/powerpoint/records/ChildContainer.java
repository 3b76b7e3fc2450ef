/*
 * Parses its body as a list of child records and keeps typed references to the ones it recognises:
 * a ChildAtom, up to two PropertyEntry records split by instance number, and a GeometryContainer.
 * The getters return those references. The setters replace them without touching childRecords, so
 * the two can diverge.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ChildContainer extends ContainerRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf12e;

	public static final int OPTION_FLAG = 0x00000001;

	private ChildAtom childAtom;

	private PropertyEntry primaryOption;

	private PropertyEntry secondaryOption;

	private GeometryContainer geometry;

	public ChildContainer(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		// Children start after the 8-byte header and span len minus 8 bytes, so len counts the
		// header too.
		childRecords = RecordParser.parseRecords(source, startIndex + 8, len - 8);
		// A later child overwrites an earlier one of the same type, and a type with no child
		// leaves its field null. Other record types stay only in childRecords.
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof ChildAtom) {
				childAtom = (ChildAtom) childRecords[i];
			} else if (childRecords[i] instanceof PropertyEntry) {
				PropertyEntry option = (PropertyEntry) childRecords[i];
				// Instance 1 goes to primaryOption and any other instance to secondaryOption. For
				// instances 1, 3, 2 in that order, primary is the instance-1 entry and secondary
				// is the instance-2 one.
				if (OPTION_FLAG == option.getRecordInstance()) {
					this.primaryOption = option;
				} else {
					this.secondaryOption = option;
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

	public void setChildAtom(ChildAtom value) {
		childAtom = value;
	}

	public void setPrimaryOption(PropertyEntry value) {
		primaryOption = value;
	}

	public ChildAtom getChildAtom() {
		return childAtom;
	}

	public void setSecondaryOption(PropertyEntry value) {
		secondaryOption = value;
	}

	public PropertyEntry getPrimaryOption() {
		return primaryOption;
	}

	public PropertyEntry getSecondaryOption() {
		return secondaryOption;
	}

	public GeometryContainer getGeometry() {
		return geometry;
	}
}
