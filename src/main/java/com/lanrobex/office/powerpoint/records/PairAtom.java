/*
 * Holds two little-endian ints read from body offsets 0 and 4 after the 8-byte header, each with a
 * plain getter and setter.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class PairAtom extends PptRecord {

	public static final int RECORD_TYPE = 0xf129;

	private int first;

	private int second;

	/**
	 * The body must hold at least 8 bytes, and nothing beyond them is read.
	 */
	public PairAtom(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		first = LittleEndianUtil.getInt(source, startIndex + 0 + 8);
		second = LittleEndianUtil.getInt(source, startIndex + 4 + 8);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setFirst(int value) {
		first = value;
	}

	public int getFirst() {
		return first;
	}

	public void setSecond(int value) {
		second = value;
	}

	public int getSecond() {
		return second;
	}
}
