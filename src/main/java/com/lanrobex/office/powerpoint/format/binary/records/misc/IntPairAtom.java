/*
 * Reads a record whose payload is two ints, the first 8 bytes past start and the second 12 bytes
 * past start, just after the header.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class IntPairAtom extends PptRecord{
	public static final int VERSION   = 0;
	public static final int TYPE      = 1062;

	private int first;
	private int second;

	public IntPairAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		first = LittleEndianUtil.getInt(source, start + 0 + 8);
		// source therefore needs at least start + 16 bytes.
		second = LittleEndianUtil.getInt(source, start + 4 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getFirst() {
		return first;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getSecond() {
		return second;
	}
}
