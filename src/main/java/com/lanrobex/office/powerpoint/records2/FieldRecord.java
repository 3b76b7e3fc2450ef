package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * The footer field of a text box: the text position where the footer text goes.
 */
public class FieldRecord extends PptRecord {
	/**
	 * Record type 4090, one above ParaNumbering's 4089.
	 */
	public static final int TYPE = 4090;

	private int position;

	public FieldRecord(byte[] data, int off, int len) {
		readHeader(data, off);
		// The position is the little-endian int that follows the 8-byte record header. The len
		// argument is not used.
		position = LittleEndianUtil.getInt(data, off + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public int getPosition() {
		return position;
	}
}
