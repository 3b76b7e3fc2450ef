/*
 * Container record that parses the bytes after its 8-byte header into child records through
 * RecordParser. It keeps references to the FlagsRecord and GeometryContainer among them, and the
 * setters replace only these references, not the children array.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class FlagsContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE_ID_VALUE = 0xf12f;

	private FlagsRecord flagsRecord;
	private GeometryContainer auxRecord;

	public FlagsContainer(byte[] src, int pos, int left) {
		super();
		this.parseHeader(src, pos);
		children = RecordParser.parse(src, pos + 8, left - 8);
		// Checks every child, keeping the last FlagsRecord or GeometryContainer seen; a missing
		// type leaves its field null.
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof FlagsRecord) {
				this.flagsRecord = (FlagsRecord) children[i];
			} else if (children[i] instanceof GeometryContainer) {
				this.auxRecord = (GeometryContainer) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setFlagsRecord(FlagsRecord flagsRecord) {
		this.flagsRecord = flagsRecord;
	}

	public FlagsRecord getFlagsRecord() {
		return this.flagsRecord;
	}

	public void setAuxRecord(GeometryContainer auxRecord) {
		this.auxRecord = auxRecord;
	}

	public GeometryContainer getAuxRecord() {
		return this.auxRecord;
	}
}
