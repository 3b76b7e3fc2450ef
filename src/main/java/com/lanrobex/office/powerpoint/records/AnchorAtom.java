/*
 * Holds four signed 32-bit values read little-endian from a record body that starts 8 bytes past
 * the record's start, after readHeader has read the header there. Each value has a plain getter
 * and setter, and nothing is validated or recomputed.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class AnchorAtom extends PptRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf128;

	private int left;

	private int top;

	private int right;

	private int bottom;

	/**
	 * Reads body offsets 0, 4, 8 and 12, so the body needs 16 bytes. OptionsContainer embeds this
	 * record as 24 bytes and checks getLeft() for 1.
	 */
	public AnchorAtom(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		left = LittleEndianUtil.getInt(source, startIndex + 0 + 8);
		top = LittleEndianUtil.getInt(source, startIndex + 4 + 8);
		right = LittleEndianUtil.getInt(source, startIndex + 8 + 8);
		bottom = LittleEndianUtil.getInt(source, startIndex + 12 + 8);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setLeft(int value) {
		left = value;
	}

	public int getLeft() {
		return left;
	}

	public void setTop(int value) {
		top = value;
	}

	public int getTop() {
		return top;
	}

	public void setRight(int value) {
		right = value;
	}

	public int getRight() {
		return right;
	}

	public void setBottom(int value) {
		bottom = value;
	}

	public int getBottom() {
		return bottom;
	}
}
