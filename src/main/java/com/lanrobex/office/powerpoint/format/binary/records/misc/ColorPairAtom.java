/*
 * Reads a record whose payload is two fixed 16-byte blocks, and wraps a copy of each in a
 * ByteBlock that the getters and setters expose.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.types.ByteBlock;

public class ColorPairAtom extends PptRecord{
	public static final int VERSION = 0;
	public static final int TYPE = 14101;

	private ByteBlock firstColor;
	private ByteBlock secondColor;

	public ColorPairAtom(byte[] source, int start, int len) {
		readHeader(source, start);

		byte[] ba1 = new byte[16];
		// The blocks sit at 8 and 24 bytes past start, so source needs at least start + 40 bytes
		// or arraycopy throws.
		System.arraycopy(source, start + 0 + 8, ba1, 0, ba1.length);
		firstColor = new ByteBlock(ba1);

		byte[] ba2 = new byte[16];
		System.arraycopy(source, start + 16 + 8, ba2, 0, ba2.length);
		secondColor = new ByteBlock(ba2);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setFirstColor(ByteBlock firstColor) {
		this.firstColor = firstColor;
	}

	public ByteBlock getFirstColor() {
		return firstColor;
	}

	public void setSecondColor(ByteBlock secondColor) {
		this.secondColor = secondColor;
	}

	public ByteBlock getSecondColor() {
		return secondColor;
	}
}
