/*
 * Parses its body into child records and keeps one reference each to a ShapeFlagsAtom, an
 * OptionArrayContainer, a PropertyTable and a ClientDataContainer. ChildContainer, FillContainer,
 * ShapeContainer and TextStyleContainer each pick this type out of their own children as their
 * geometry.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class GeometryContainer extends ContainerRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf12a;

	private ShapeFlagsAtom propertyRecord;

	private OptionArrayContainer lineRecord;

	private PropertyTable textRecord;

	private ClientDataContainer extraRecord;

	public GeometryContainer(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		// Children span the len minus 8 bytes that follow the 8-byte header.
		childRecords = RecordParser.parseRecords(source, startIndex + 8, len - 8);
		// When a type repeats, the last one wins. A missing type leaves its field null, and record
		// types not listed here remain only in childRecords.
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof ShapeFlagsAtom) {
				propertyRecord = (ShapeFlagsAtom) childRecords[i];
			} else if (childRecords[i] instanceof OptionArrayContainer) {
				lineRecord = (OptionArrayContainer) childRecords[i];
			} else if (childRecords[i] instanceof PropertyTable) {
				textRecord = (PropertyTable) childRecords[i];
			} else if (childRecords[i] instanceof ClientDataContainer) {
				extraRecord = (ClientDataContainer) childRecords[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setTextRecord(PropertyTable value) {
		textRecord = value;
	}

	public void setLineRecord(OptionArrayContainer value) {
		lineRecord = value;
	}

	public void setExtraRecord(ClientDataContainer value) {
		extraRecord = value;
	}

	public void setPropertyRecord(ShapeFlagsAtom value) {
		propertyRecord = value;
	}

	public ShapeFlagsAtom getPropertyRecord() {
		return propertyRecord;
	}

	public OptionArrayContainer getLineRecord() {
		return lineRecord;
	}

	public PropertyTable getTextRecord() {
		return textRecord;
	}

	public ClientDataContainer getExtraRecord() {
		return extraRecord;
	}
}
