/*
 * Wraps a record of type 4004: reads the 8-byte header, then decodes the body that follows it into
 * a CharacterProperties.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class CharacterPropsAtom extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4004;

	public CharacterPropsAtom(byte[] data, int start, int available) {
		readHeader(data, start);
		// The body starts 8 bytes past start, right after the header.
		this.properties = new CharacterProperties(data, start + 8, getRecordSize());
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setProperties(CharacterProperties properties) {
		this.properties = properties;
	}

	public CharacterProperties getProperties() {
		return properties;
	}

	private CharacterProperties properties;
}
