/*
 * Container record that parses its children with RecordParser over the bytes after its 8-byte
 * header. It keeps references to the ExtendedRecord and GeometryContainer among them, and each
 * stays null if that type is absent.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ExtendedContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE_ID_VALUE = 0xf130;

	private ExtendedRecord extendedRecord;
	private GeometryContainer auxRecord;

	public ExtendedContainer(byte[] src, int pos, int left) {
		super();
		this.parseHeader(src, pos);
		children = RecordParser.parse(src, pos + 8, left - 8);
		// Scans all children in order, so a later child of the same type replaces an earlier
		// reference; children of other types stay only in the children array.
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof ExtendedRecord) {
				this.extendedRecord = (ExtendedRecord) children[i];
			} else if (children[i] instanceof GeometryContainer) {
				this.auxRecord = (GeometryContainer) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setExtendedRecord(ExtendedRecord extendedRecord) {
		this.extendedRecord = extendedRecord;
	}

	public ExtendedRecord getExtendedRecord() {
		return this.extendedRecord;
	}

	public void setAuxRecord(GeometryContainer auxRecord) {
		this.auxRecord = auxRecord;
	}

	public GeometryContainer getAuxRecord() {
		return this.auxRecord;
	}
}
