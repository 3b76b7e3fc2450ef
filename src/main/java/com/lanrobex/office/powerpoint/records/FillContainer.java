/*
 * Parses its body into child records and picks out a FillStyleAtom and a GeometryContainer,
 * keeping the last one of each type it finds. The constructor calls parseChildren right after
 * parsing, so the getters reflect childRecords from the start.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class FillContainer extends ContainerRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf12c;

	private FillStyleAtom fillStyle;

	private GeometryContainer geometry;

	public FillContainer(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		childRecords = RecordParser.parseRecords(source, startIndex + 8, len - 8);
		parseChildren();
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setGeometry(GeometryContainer value) {
		geometry = value;
	}

	public void setFillStyle(FillStyleAtom value) {
		fillStyle = value;
	}

	/**
	 * Can run again after childRecords changes, but it never resets the fields, so a type missing
	 * from the new list keeps its earlier reference.
	 */
	public void parseChildren() {
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof FillStyleAtom) {
				fillStyle = (FillStyleAtom) childRecords[i];
			} else if (childRecords[i] instanceof GeometryContainer) {
				geometry = (GeometryContainer) childRecords[i];
			}
		}
	}

	public FillStyleAtom getFillStyle() {
		return fillStyle;
	}

	public GeometryContainer getGeometry() {
		return geometry;
	}

}
