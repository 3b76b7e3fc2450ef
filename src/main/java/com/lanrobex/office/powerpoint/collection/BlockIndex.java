/*
 * Keeps the upper level of a two-level positional index: each slot holds a LeafBlock, and its key
 * is the last global position that leaf holds, while leaf keys are offsets from the previous
 * slot's key. toLocal and toGlobal convert between the two forms. insert routes a value to a leaf,
 * and it splits or appends a leaf once the target leaf holds MAX_BLOCK_SIZE entries. removeRange
 * deletes a span of positions across leaves and can shift later positions down. A new index holds
 * one empty leaf keyed Integer.MIN_VALUE.
 */
package com.lanrobex.office.powerpoint.collection;

import com.google.common.base.Preconditions;
import java.io.Serializable;

/**
 * A block collection has elements store, with capacity, that can hold two or
 * more elements.
 */
public class BlockIndex extends SortedBlock {
	private static final long serialVersionUID = 8219296788957755681L;

	/**
	 * The only leaf starts keyed Integer.MIN_VALUE, so the first insert, at any non-negative
	 * position, raises that key to its position.
	 */
	public BlockIndex() {
		super();
		// Only one leaf block exist in the block collection at start.
		LeafBlock leaf = new LeafBlock();

		// Minimum key value for the first block.
		keys[0] = Integer.MIN_VALUE;
		values[0] = leaf;
		count = 1;
	}

	/**
	 * Leaves the index with no slots; readExternal fills it by appending each leaf with its stored
	 * key.
	 */
	protected BlockIndex(final int capacity) {
		super(capacity);
	}

	@Override
	protected int fanout() {
		return 2;
	}

	/**
	 * Example: with index keys [10, 25], slot 1 and relative position 4 give 10 + 4 = 14; slot 0
	 * uses the position unchanged.
	 */
	public int toGlobal(final int indexOfBlock, final int relPosition) {
		return indexOfBlock > 0 ? keys[indexOfBlock - 1] + relPosition
				: relPosition;
	}

	public void removeRange(final int startIndex, final int endIndex,
			final boolean adjustKeys) {

		Preconditions.checkArgument(startIndex <= endIndex);

		// Positions in [startIndex, endIndex) are removed; with adjustKeys every later position
		// also drops by this amount.
		int decrease = endIndex - startIndex;

		int startSlot = lowerBound(startIndex);
		final int endSlot = lowerBound(endIndex);

		// Both ends in one leaf: drop the slots between their lowerBound slots, then shift that
		// leaf's remaining keys, this index key and later index keys down.
		if (startSlot == endSlot) {
			if (startSlot < count) {
				LeafBlock block = (LeafBlock) valueAt(startSlot);
				int first = block.lowerBound(toLocal(startSlot, startIndex));
				int last = block.lowerBound(toLocal(startSlot, endIndex));
				Preconditions.checkPositionIndexes(first, last, block.size());
				block.removeRange(first, last);
				if (adjustKeys) {
					block.decreaseFrom(first, decrease);
					// decreaseFrom throws IllegalArgumentException if a shifted key would no
					// longer stay above the key of the slot before it.
					decreaseFrom(startSlot, decrease);
				}
			}
		} else if (startSlot < endSlot) {
			if (startSlot < count) {
				LeafBlock block = (LeafBlock) valueAt(startSlot);
				int first = block.lowerBound(toLocal(startSlot, startIndex));
				if (first < block.size()) {
					// endGap is the global base of the end leaf, that is, the index key just
					// before it.
					final int endGap = toGlobal(endSlot, 0);
					// A start leaf that is only partly removed is truncated, re-keyed to its new
					// last position and skipped, so the whole-leaf removal below begins after it.
					if (first > 0) {
						block.removeRange(first, block.size());
						keys[startSlot] = toGlobal(startSlot, block.lastKey());
						startSlot += 1;
					}
					if (endSlot < count) {
						LeafBlock last = (LeafBlock) valueAt(endSlot);
						int second = last.lowerBound(endIndex - endGap);
						if (second < last.size()) {
							// Gap between last two blocks.
							int newGap = endGap - toGlobal(startSlot, 0);
							last.removeRange(0, second);
							if (!adjustKeys) {
								last.increaseFrom(0, newGap);
							} else {
								last.shiftKeys(0, newGap - decrease);
							}
						} else {
							throw new RuntimeException();
						}
					} else if (startSlot == 0) {
						block.removeRange(0, block.size());
						keys[0] = Integer.MIN_VALUE;
						++startSlot;
					}
					// Removes whole leaves from startSlot up to but not including endSlot; with
					// adjustKeys the index keys from the surviving end leaf on then drop by
					// decrease.
					removeRange(startSlot, endSlot);
					if (adjustKeys) {
						decreaseFrom(startSlot, decrease);
					}
				} else {
					throw new RuntimeException();
				}
			} else {
				throw new RuntimeException();
			}
		} else {
			throw new RuntimeException();
		}

		// The index key of the first slot after the change must equal the global position of its
		// leaf's last entry.
		if (startSlot != count) {
			LeafBlock block = (LeafBlock) valueAt(startSlot);
			int check = toGlobal(startSlot, block.lastKey());
			if (check != keys[startSlot]) {
				throw new IllegalStateException();
			}
		}
	}

	/**
	 * Convert the global position to local position within the indexed leaf
	 * block.
	 */
	public int toLocal(final int adjustedPosition, final int position) {
		// Inverse of toGlobal: with index keys [10, 25], position 14 in slot 1 is local 4.
		return adjustedPosition > 0 ? position - keys[adjustedPosition - 1]
				: position;
	}

	public void insert(final Serializable value, final int position) {

		if (count <= 0) {
			throw new IllegalStateException();
		}

		int slot = lowerBound(position);

		// A slot equal to count means no leaf's key reaches the position, so the value goes to the
		// last leaf.
		if (slot == count) {
			--slot;
		}
		LeafBlock block = (LeafBlock) valueAt(slot);
		// Local position within the block.
		int localPosition = toLocal(slot, position);
		// A leaf below MAX_BLOCK_SIZE takes the value directly, and so does a full leaf that
		// already holds this key, because insertSorted then overwrites in place.
		if (block.size() < PositionalList.MAX_BLOCK_SIZE
				|| block.containsKey(localPosition)) {
			block.insertSorted(localPosition, value);
			// Only a value placed past the leaf's current end moves its index key up.
			if (position > keys[slot]) {
				keys[slot] = position;
			}
		} else { // Block is full: split it or start a new block.

			// Last global position covered by the index.
			int last = lastKey();

			// From here on, slot names the slot for the new leaf, right after the full one.
			slot += 1;
			LeafBlock newBlock = new LeafBlock();
			// A position inside the covered range splits the full leaf; the index slot is opened
			// before the split so the new leaf has a place.
			if (position <= last) {
				setSize(slot, 1);
				boolean finished = false;
				try {
					block.insertAndSplit(localPosition, value, newBlock);
					finished = true;
				} finally {
					// If the split throws, the opened slot is removed again, so the index keeps
					// its earlier shape.
					if (!finished) {
						setSize(slot + 1, -1);
					}
				}

				// The left key is set before the right one because toGlobal for slot reads
				// keys[slot - 1]; insertAndSplit has already rebased the new leaf's keys onto the
				// left leaf's new last key.
				keys[slot - 1] = toGlobal(slot - 1, block.lastKey());
				values[slot] = newBlock;
				keys[slot] = toGlobal(slot, newBlock.lastKey());
			} else {
				if (slot != count) {
					throw new IllegalStateException();
				}
				// Example: index keys [511] with a full leaf and position 600 give local offset
				// 600 - 511 = 89 and a new index key of 600.
				int newElementCount = openGap(slot, 1);
				int local = toLocal(slot, position);
				newBlock.append(local, value);
				values[slot] = newBlock;
				keys[slot] = toGlobal(slot, newBlock.lastKey());
				// count is set only after the leaf and its key are stored, so a failure in append
				// leaves the index size unchanged.
				count = newElementCount;
			}
		}
	}

}
