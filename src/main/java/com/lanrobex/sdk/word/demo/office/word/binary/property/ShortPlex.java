/*
 * Pairs OffsetTable offsets with a fixed-size array of 2-byte values, either read from a stream
 * right after the offsets or appended one per offset.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class ShortPlex extends OffsetTable {
	short[] values;

	public ShortPlex(int size) {
		this.values = new short[size];
	}

	public ShortPlex(BlockCachedDataStream stream, int arrayStart) {
		super(stream, arrayStart);
		int count = getCount();
		this.values = new short[count];
		for (int i = 0; i < count; i++)
			this.values[i] = stream.readShort();
	}

	@Override
	public int getEntrySize() {
		return 2;
	}

	public void setLength(int offset) {
		this.offsets.add(offset);
	}

	/**
	 * The value goes to the slot at the new offset's position, and an AssertionError is thrown
	 * once offsets outnumber the array.
	 */
	public void appendValue(int offset, short value) {
		this.offsets.add(offset);
		if (this.offsets.size() > this.values.length) {
			throw new AssertionError();
		}
		this.values[(this.offsets.size() - 1)] = value;
	}

	/**
	 * Returns the value just before the inherited index, which must be at least 1.
	 */
	public short getLastValue() {
		if (this.index < 1) {
			throw new AssertionError();
		}
		return this.values[(this.index - 1)];
	}
}
