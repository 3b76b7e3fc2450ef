/*
 * Stores one leaf's entries as local positions mapped to values, using SortedBlock. It adds the
 * split that BlockIndex calls when a full leaf must take another entry.
 */
package com.lanrobex.office.powerpoint.collection;

import java.io.Serializable;

/**
 * Block of elements, with capacity, that can hold two or more elements.
 */
public class LeafBlock extends SortedBlock {
	private static final long serialVersionUID = 4361218462743265838L;

	public LeafBlock() {
		super();
	}

	protected LeafBlock(final int capacity) {
		super(capacity);
	}

	@Override
	protected int fanout() {
		return 2;
	}

	public void insertAndSplit(final int position, final Serializable value,
			final LeafBlock newBlock) {

		if (count <= 1) {
			throw new java.lang.IllegalStateException("At least two element.");
		}

		int slot = lowerBound(position);
		int firstHalf = count >> 1;
		int secondHalf = count - firstHalf;
		// Example: keys [1, 3, 5, 7] give firstHalf 2 and newIndex 3, so the kept half ends at 3
		// and moved keys are rebased by 3.
		int newIndex = keys[firstHalf - 1];

		// Position 6 lands at slot 3: this leaf keeps [1, 3] and newBlock gets [2, 3, 4].
		if (slot >= firstHalf) {
			int leftHalf = slot - firstHalf;
			newBlock.setSize(0, secondHalf + 1);
			for (int i = 0; i < leftHalf; i++) {
				newBlock.keys[i] = keys[firstHalf + i] - newIndex;
			}
			System.arraycopy(values, firstHalf, newBlock.values, 0, leftHalf);
			newBlock.keys[leftHalf] = position - newIndex;
			newBlock.values[leftHalf] = value;
			for (int i = leftHalf; i < secondHalf; i++) {
				newBlock.keys[i + 1] = keys[firstHalf + i] - newIndex;
			}
			System.arraycopy(values, slot, newBlock.values, leftHalf + 1, count
					- slot);
			removeRange(firstHalf, count);
		} else {
			// Position 2 lands at slot 1: newBlock gets [2, 4] and this leaf becomes [1, 2, 3], so
			// its last key is still newIndex.
			newBlock.setSize(0, secondHalf);
			for (int i = 0; i < secondHalf; i++) {
				newBlock.keys[i] = keys[firstHalf + i] - newIndex;
			}
			System.arraycopy(values, firstHalf, newBlock.values, 0, secondHalf);
			removeRange(firstHalf, count);
			setSize(slot, 1);
			keys[slot] = position;
			values[slot] = value;
		}
	}
}
