/*
 * Holds 26-byte ShapeRecord items read through PropertyList with their offsets, and lets callers
 * raise offsets by one from a given position.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

import java.util.Arrays;

public class ShapeAnchorPlex extends PropertyList {
	int count;

	public ShapeAnchorPlex(BlockCachedDataStream stream, int size)
			throws FormatException {
		super(stream, size);
	}

	@Override
	public int getEntrySize() {
		return ShapeRecord.getSize();
	}

	protected synchronized ShapeRecord readShapeRecord(
			BlockCachedDataStream stream) {
		return new ShapeRecord(stream);
	}

	/**
	 * Finds the first offset not below index and adds 1 to it and to every later one; if none
	 * qualifies, only the last offset grows. E.g. offsets [0,5,9]: shiftFrom(6) gives [0,5,10],
	 * shiftFrom(3) gives [0,6,10].
	 */
	public void shiftFrom(int index) {
		int lastIndex = -1;
		for (int i = 0; i < this.offsets.size(); i++) {
			if (this.offsets.get(i) >= index) {
				lastIndex = i;
				break;
			}

			lastIndex = this.offsets.size() - 1;
		}

		for (int i = lastIndex; i < this.offsets.size(); i++)
			this.offsets.set(i, this.offsets.get(i) + 1);
	}

	@Override
	protected Object readItem(BlockCachedDataStream stream) {
		return readShapeRecord(stream);
	}

	public void incrementCount() {
		this.count += 1;
	}

	@Override
	public String toString() {
		return ("CPs: " + this.offsets.toString()) + "\n SPAs: "
				+ Arrays.toString(this.items.toArray());
	}
}
