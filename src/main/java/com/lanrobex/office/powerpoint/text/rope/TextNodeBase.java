package com.lanrobex.office.powerpoint.text.rope;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.drawing.ArrayUtils;

import java.io.Serializable;

/**
 * Base of a node that keeps length providers in slots together with their
 * cumulative end offsets.
 * 
 * Slice storage is simply an array here. Subclasses define getBlockSize(),
 * getMaxCapacity() and newSlotArray() for their concrete capacity.
 * 
 */
public abstract class TextNodeBase implements LengthProvider, Serializable {

	/**
	 * Slot 0 is a dummy with offset 0; offsets[i] is the cumulative end of slots 1..i, so
	 * offsets[used-1] is the total length.
	 */
	private static final long serialVersionUID = 2778099923909313662L;

	/** Slots. */
	protected LengthProvider[] slots;

	/** Offset array. No same offset values in 2 consecutive positions. **/
	protected int[] offsets;

	/** Index of next empty slot. */
	protected int used;

	public TextNodeBase() {
		init(getBlockSize());
	}

	public TextNodeBase(int maxFreeSpace) {
		init(roundToBlock(maxFreeSpace));
	}

	@Override
	public int length() {
		// With only the dummy slot, used is 1 and this returns 0.
		return offsets[used - 1];
	}

	protected int appendAll(LengthProvider[] slices) {
		return appendRange(slices, 0, slices.length);
	}

	/**
	 * Add a range of slices to the current node defined in an array, starting
	 * from particular location.
	 * <p>
	 * 
	 * @deprecated This method's semantic is not consistent with removeRange()'s
	 *             one. Use appendRange() instead.
	 */
	@Deprecated
	protected int appendFrom(LengthProvider[] slices, int start) {
		return appendRange(slices, start, slices.length - start);
	}

	/**
	 * The fundamental append function, and is consistent with
	 * {@link #removeRange}.
	 * <p>
	 * 
	 * To simplify the growth logic, capacity (and array size) may be expanded
	 * before any slot copying.
	 * <p>
	 * 
	 * @param other
	 * @param otherStart
	 *            index in <code>other</code> to start copying from
	 * @param otherLength
	 *            total count of slices we are trying to copy
	 * @return number of slices actually copied into the current node.
	 */
	protected int appendRange(LengthProvider[] other, int otherStart,
			int otherLength) {

		// We can copy all if we have enough space, otherwise copy partially.
		int srcMax = Math.min(remainingCapacity(), otherLength);

		// Expand size to simplify.
		while (srcMax > spareSlots()) {
			// Grows the arrays one block at a time until the slices that will be copied fit.
			grow();
		}

		// Given user has done the checking, we only need to op by count.
		int src = otherStart;
		// Copies at most remainingCapacity() slices; the caller must handle any rest using the
		// returned count.
		while (src < otherStart + srcMax) {
			final LengthProvider contents = other[src];
			// Each offset is the previous cumulative end plus the slice length, e.g. ends 10 and a
			// 4-char slice give 14.
			offsets[used] = offsets[used - 1] + contents.length();
			slots[used] = contents;
			++used;
			++src;
		}

		return srcMax; // actual copy size
	}

	/**
	 * The fundamental remove function, and is consistent with {@link #appendRange}
	 * <p>
	 * 
	 * Compatible rules: startIdx > startIdx - count >= 0, and there is no size contraction.
	 */
	protected void removeRange(int startIdx, int count, int length) {
		// Requires startIdx >= count; shifted offsets must stay non-negative or
		// IllegalArgumentException is thrown.
		Preconditions.checkArgument(startIdx >= 0, "startIdx");
		Preconditions.checkArgument(startIdx - count >= 0, "length");
		// Similar with appendRange
		int origin = startIdx;
		int src = origin;
		int dst = src;
		while (src < used) {
			slots[dst - count] = slots[src];
			if (offsets[src] - length < 0) {
				throw new IllegalArgumentException();
			}

			offsets[dst - count] = offsets[src] - length;
			++src;
			++dst;
		}
		// Reset contraction values(make it safe).
		for (int i = used - count; i < used; i++) {
			slots[i] = null;
			offsets[i] = 0;
		}
	}

	protected void appendSlice(LengthProvider slice) {
		// Ensures a free array slot before pushing; this does not check getMaxCapacity().
		ensureRoom();
		pushSlice(slice);
	}

	protected abstract int getBlockSize();

	/** Shift offset values from given index on by the given length. */
	protected void shiftOffsets(int index, int length) {
		for (int i = index; i < used; i++) {
			offsets[i] += length;
		}
	}

	/** Open a gap, shifting slots and their offset values from given index. */
	protected void openGap(int index, int gapSize, int offsetsShift) {
		// Requires at least gapSize spare slots.
		Preconditions.checkArgument(gapSize <= spareSlots());
		// Copies from the top down so that overlapping entries are not overwritten before they are
		// moved.
		int j = used - 1;
		int k = j + gapSize;
		while (j >= index) {
			slots[k] = slots[j];
			// Shifted entries also get their offsets adjusted, so callers fill only the gap
			// itself.
			offsets[k] = offsets[j] + offsetsShift;
			j--;
			k--;
		}
	}

	protected void pushSlice(LengthProvider slice) {
		slots[used] = slice;
		// Relies on slot 0 existing so that used - 1 is always a valid index.
		offsets[used] = offsets[used - 1] + slice.length();
		++used;
	}

	protected abstract int getMaxCapacity();

	public void checkInvariants() {
		// The first entry has zero offset and no slice.
		if (slots[0] == null && offsets[0] == 0) {
			// Offsets are strictly increasing and no used slot is null.
			int i;
			for (i = 1; i < used && offsets[i] > offsets[i - 1]
					&& slots[i] != null; i++) {
			}
			// Slots after used range are cleaned.
			if (i == used) {
				for (; i < slots.length && offsets[i] == 0
						&& slots[i] == null; i++) {
				}
			}
			if (i == slots.length) {
				return;
			}
		}
		throw new IllegalStateException("Invalid TextNodeBase");
	}

	/**
	 * Creates the slot array with the concrete slice type of the subclass.
	 */
	protected abstract LengthProvider[] newSlotArray(int capacity);

	/**
	 * Init with maximum capacity expectation.
	 */
	protected void init(int maxFreeSpace) {
		// Slot 0 is the dummy root and always gives the base offset 0 for the first real slice.
		slots = newSlotArray(maxFreeSpace);
		slots[0] = null;
		offsets = new int[maxFreeSpace];
		offsets[0] = 0;
		used = 1;
	}

	/**
	 * Round an input value to certain block size.
	 */
	protected int roundToBlock(int value) {
		int blockSize = getBlockSize();
		// Rounds up to a multiple of the block size, e.g. block 5 and value 7 give 10.
		return blockSize * ((value + blockSize - 1) / blockSize);
	}

	/** Current free space. */
	protected int spareSlots() {
		return slots.length - used;
	}

	/**
	 * Convert offset to index in array or in slots.
	 */
	protected int findSlot(int offset) {
		// Offset must be below the total length.
		Preconditions.checkPositionIndex(offset, offsets[used - 1]);
		int i = ArrayUtils.binarySearch(offsets, offset, 0, used);
		// An exact hit on a cumulative end means the offset begins the next slot; otherwise i is
		// the slot containing it.
		return offsets[i] == offset ? i + 1 : i;
	}

	/**
	 * Calculate the remaining capacity of current rope.
	 * <p>
	 * 
	 * Remaining capacity is an upper bound when appending slices.
	 */
	public int remainingCapacity() {
		// Counts the dummy slot as used, so the real slice limit is one less than
		// getMaxCapacity().
		return getMaxCapacity() - used;
	}

	protected LengthProvider slotAt(int offset) {
		return slots[findSlot(offset)];
	}

	protected LengthProvider sliceAt(int index) {
		return slots[index];
	}

	public boolean isFull() {
		return used == getMaxCapacity();
	}

	protected void ensureRoom() {
		if (used == slots.length)
			grow();
	}

	protected void ensureCapacity(int capacity) {
		Preconditions.checkArgument(capacity <= getMaxCapacity());

		// Resizes only when used is below the requested capacity; otherwise the arrays stay as
		// they are.
		if (used < capacity)
			resize(roundToBlock(capacity));
	}

	private void resize(int newSize) {
		LengthProvider[] array = newSlotArray(newSize);

		// Only the used range is copied; the new tail is null and 0, which keeps the invariant.
		System.arraycopy(slots, 0, array, 0, used);
		slots = array;

		int[] offsetArray = new int[newSize];
		System.arraycopy(offsets, 0, offsetArray, 0, used);
		offsets = offsetArray;
	}

	/** Increase the size. The adding has no elements (null). */
	protected void grow() {
		resize(slots.length + getBlockSize());
	}

	/**
	 * Handy function to remove last slot and update offset array. The dummy
	 * root slot is never removed.
	 */
	protected void removeLast() {

		// Never drops below 1, so the dummy slot survives.
		if (used > 1) {
			--used;
			offsets[used] = 0;
			slots[used] = null;
		}
	}
}
