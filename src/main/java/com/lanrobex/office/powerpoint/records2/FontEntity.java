/*
 * Reads a record of type 4117: a 32-bit font id at body offset 0, followed by a fixed 128-byte
 * name field. The name is kept as raw bytes and decoded on request.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.binary.util.StringUtil;

public class FontEntity extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4117;

	public FontEntity(byte[] data, int start, int available) {
		readHeader(data, start);
		this.fontId = LittleEndianUtil.readInt(data, start + 0 + 8);
		this.name = new byte[128];
		// Needs 140 bytes from start: 8 for the header, 4 for the id and 128 for the name.
		System.arraycopy(data, start + 4 + 8, name, 0, name.length);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setFontId(int fontId) {
		this.fontId = fontId;
	}

	public void setName(byte[] name) {
		this.name = name;
	}

	public int getFontId() {
		return fontId;
	}

	/**
	 * Decodes all 128 bytes with StringUtil.readCompressedString each time it is called.
	 */
	public String getNameText() {
		return StringUtil.readCompressedString(name, 0, name.length);
	}

	private int fontId;
	private byte[] name;

}
