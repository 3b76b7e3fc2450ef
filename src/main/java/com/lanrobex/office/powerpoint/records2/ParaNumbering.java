package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * The header field of a text box: the text position where the header text goes.
 */
public class ParaNumbering extends PptRecord {
	/**
	 * Record type 4089, one below FieldRecord's 4090.
	 */
	public static final int TYPE = 4089;

	private int position;

	public ParaNumbering(byte[] data, int off, int len) {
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
