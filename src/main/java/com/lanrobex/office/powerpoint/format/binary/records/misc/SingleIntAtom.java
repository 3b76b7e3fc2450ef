/*
 * Reads a record whose payload begins with one int, found 8 bytes past start right after the
 * header, and holds it in a field the getter and setter expose.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class SingleIntAtom extends PptRecord{
	public static final int VERSION   = 0;
	public static final int TYPE      = 1052;

	private int value;

	public SingleIntAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		value = LittleEndianUtil.getInt(source, start + 0 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
