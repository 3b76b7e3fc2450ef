/*
 * Parses a record whose body starts with a little-endian 2-byte level value, followed by a
 * ShapePropertySet that fills the rest of the body.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class StyleTextPropRecord extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4005;
	private short level;
	private ShapePropertySet styles;
	
	public StyleTextPropRecord(byte[] data, int off, int len) {
		readHeader(data, off);
		// record data starts after the 8 byte header
		int dataOffset = off + 8;
		level = LittleEndianUtil.getShort(data, dataOffset);
		dataOffset += 2;
		// The property set gets the data length minus the 2 bytes already taken by level. For
		// example, a 30-byte body leaves 28 bytes.
		styles = new ShapePropertySet(data, dataOffset, getDataLength() - 2);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	public void setStyles(ShapePropertySet styles) {
		this.styles = styles;
	}
	
	public void setLevel(short level) {
		this.level = level;
	}

	
	public short getLevel() {
		return level;
	}

	
	public ShapePropertySet getStyles() {
		return styles;
	}
}
