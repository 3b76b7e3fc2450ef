/*
 * Parses its body into child records and keeps the last ColorAtom, PropertyEntry and
 * GeometryContainer it finds.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ShapeContainer extends ContainerRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf132;

	private ColorAtom colorAtom;

	private PropertyEntry optionRecord;

	private GeometryContainer geometry;

	public ShapeContainer(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		// Children start after the 8-byte header and cover len minus 8 bytes.
		childRecords = RecordParser.parseRecords(source, startIndex + 8, len - 8);
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof ColorAtom) {
				colorAtom = (ColorAtom) childRecords[i];
			} else if (childRecords[i] instanceof PropertyEntry) {
				optionRecord = (PropertyEntry) childRecords[i];
			} else if (childRecords[i] instanceof GeometryContainer) {
				geometry = (GeometryContainer) childRecords[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	/**
	 * Setters replace only the typed references, and childRecords keeps the parsed list unchanged.
	 */
	public void setGeometry(GeometryContainer value) {
		geometry = value;
	}

	public void setColorAtom(ColorAtom value) {
		colorAtom = value;
	}

	public void setOptionRecord(PropertyEntry value) {
		optionRecord = value;
	}

	public ColorAtom getColorAtom() {
		return colorAtom;
	}

	public PropertyEntry getOptionRecord() {
		return optionRecord;
	}

	public GeometryContainer getGeometry() {
		return geometry;
	}
}
