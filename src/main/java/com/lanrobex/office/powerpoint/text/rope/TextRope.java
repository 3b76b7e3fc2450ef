package com.lanrobex.office.powerpoint.text.rope;

import com.google.common.base.Preconditions;

import java.io.DataOutputStream;
import java.util.Arrays;

/**
 * A basic implementation of {@link TextNodeBase} holding up to 512
 * {@link TextSlice}s.
 */
public class TextRope extends TextNodeBase {
	/**
	 * Rope of TextSlices that grows in steps of GROWTH_STEP up to MAX_SLOTS, and is split in half
	 * once full.
	 */
	private static final long serialVersionUID = 6368203693006331623L;

	/** Constant definition of slots block size (i.e. slots block increment). */
	public static final int GROWTH_STEP = 4;

	/** Constant definition of slots maximum capacity. */
	public static final int MAX_SLOTS = 512;

	/** Constant definition of slots half of maximum capacity. */
	public static final int HALF_SLOTS = 256;

	public TextRope() {
		
	}

	public TextRope(TextRope slices, int start, int end) {
		// We handle slots range [start, end).
		// 也就是一共有end-start个slots，需要留一个额外存放dummy slot
		Preconditions.checkArgument(start >= 1);
		Preconditions.checkArgument(end <= slices.used);

		// One extra slot is needed for the new rope's own dummy entry.
		init(roundToBlock(end - start + 1));

		// Create a suitable offset array.
		System.arraycopy(slices.offsets, start, offsets, 1, end - start);
		used = end - start + 1;
		// Rebases copied offsets to 0, e.g. source ends 10, 15, 20 copied from start 2 become 5,
		// 10.
		int beginOffset = slices.offsets[start - 1];

		if (beginOffset > 0) {
			for (int i = 1; i < used; i++) {
				offsets[i] -= beginOffset;
			}
		}
		// Skip the first dummy slot in others.
		System.arraycopy(slices.slots, start, slots, 1, end - start);
	}

	/**
	 * <li>Algorithm: search the start and end slices, and set the text
	 * accordingly. All slot slices between start and end are removed.
	 * 
	 * <li>Check first and last slot: if the slice is completely contained, just
	 * remove it, otherwise needs to prune the slice.
	 */
	public void deleteRange(int offset, int length) {
		// The range must be non-empty and lie entirely within the text.
		Preconditions.checkPositionIndex(offset, length());
		Preconditions.checkArgument(length > 0, "length");
		Preconditions.checkArgument(offset + length <= length());
		TextSlice first = null;
		// Possibly added back. Null for not used.
		TextSlice last = null;

		// Extract edit range (might be one or two slices).
		int firstIndex = findSlot(offset);
		int firstOffset = offsets[firstIndex - 1];
		// Need a new piece in first entry also
		if (offset > firstOffset) {
			// Keeps the part of the first slice that comes before the deleted range.
			first = new TextSlice(((TextSlice[])slots)[firstIndex], 0, offset - firstOffset);
		}
		// Do similar with last entry also.
		int end = offset + length;
		int endIndex;
		if (end < offsets[used - 1]) {
			// Uses end - 1 to find the slot holding the last deleted character.
			endIndex = findSlot(end - 1);
			// One deleted slice case.
			if (end < offsets[endIndex]) {
				// Keeps the part of the last slice that comes after the deleted range.
				last = new TextSlice(((TextSlice[])slots)[endIndex], end - offsets[endIndex - 1]);
			}
		}
		else {
			endIndex = used - 1;
		}

		// Slice range case handling.
		if (firstIndex == endIndex && first != null && last != null) {
			// Open a gap of one slot and add two new slices.
			openGap(firstIndex, 1, -length);
			((TextSlice[])slots)[firstIndex] = first;
			offsets[firstIndex] = offset;

			((TextSlice[])slots)[firstIndex + 1] = last;

			used += 1;
		} else { // Delete leading and/or trailing slices.
			// Kept head and tail pieces reuse slots from the span, so fewer slots are removed.
			int span = endIndex - firstIndex + 1; // the span to delete
			if (first != null) {
				offsets[firstIndex] = offset;
				((TextSlice[])slots)[firstIndex] = first;
				--span;
				++firstIndex;
			}
			if (last != null) {
				offsets[firstIndex] = offset + last.length();
				((TextSlice[])slots)[firstIndex] = last;
				--span;
				++firstIndex;
			}
			// Remove intermediate slots (and shift down entries in offset
			// array).
			removeRange(endIndex + 1, span, length);
			used -= span; // wipe out unused entries
		}
	}
	
	/**
	 * Inserts the given slices at offset, splitting the slice found there if
	 * needed, and shifts the following offsets by lengthChange.
	 */
	public void spliceSlices(int offset, int lengthChange, TextSlice[] slicesToAdd) {
		// Requires more free capacity than the number of slices to add, which also leaves room for
		// a split.
		Preconditions.checkState(remainingCapacity() > slicesToAdd.length, "Free space not enough.");
		TextSlice first = null;
		// Possibly added back. Null for not used.
		TextSlice last = null;
		int toAdd = slicesToAdd.length;
		// Check special (add to end) case.
		if (offset == offsets[used - 1]) {
			while (spareSlots() < toAdd) {
				grow();
			}
			for (TextSlice slice : slicesToAdd) {
				pushSlice(slice);
			}
		} else { // Middle insertion case
			// Extract edit range (might be one or two slices).
			int insertIndex = findSlot(offset);
			int insertOffset = offsets[insertIndex - 1];

			// Need a new piece in first entry also
			if (offset > insertOffset) {
				first = new TextSlice(((TextSlice[])slots)[insertIndex], 0, offset - insertOffset);
				++toAdd;
			}

			// Do similar with last entry also.
			// Handle split text
			if (offset < offsets[insertIndex]) {
				// Tail of the split slice, from the insert point to its end.
				last = new TextSlice(((TextSlice[])slots)[insertIndex], offset - insertOffset);
				++toAdd;
			}
			// Expand anyway. Negotiable. 可有可无
			while (spareSlots() < toAdd - 1) {
				grow();
			}
			// Create gap and shift.
			openGap(insertIndex + 1, toAdd - 1, lengthChange);
			if (first != null) {
				offsets[insertIndex] = offset;
				((TextSlice[])slots)[insertIndex] = first;
				++insertIndex;
			}
			// Fill and shift offset for added slices.
			for (TextSlice slice : slicesToAdd) {
				offsets[insertIndex] = offsets[insertIndex - 1] + slice.length();
				((TextSlice[])slots)[insertIndex] = slice;
				++insertIndex;
			}
			if (last != null) {
				offsets[insertIndex] = offsets[insertIndex - 1] + last.length();
				((TextSlice[])slots)[insertIndex] = last;
			}
			used += toAdd - 1;
		}
	}

	/**
	 * <li>Algorithm: Create gap and add one new slice.
	 */
	public void insertSlice(TextSlice slice, int i) {
		// Index i must be between 1 and used; index 0 would read offsets[-1].
		Preconditions.checkState(remainingCapacity() > 0, "MaxFreeSpace empty.");
		Preconditions.checkArgument(i <= used);

		// Ensure room
		if (spareSlots() <= 0) {
			grow();
		}

		// Add new EditableSlice
		int sliceLength = slice.length();
		// Shift elements..
		openGap(i, 1, sliceLength);
		// The offset is set from the previous end, while openGap has already shifted the following
		// offsets by sliceLength.
		offsets[i] = offsets[i - 1] + sliceLength;
		((TextSlice[])slots)[i] = slice;

		used++;
	}

	public void writeTo(DataOutputStream p_out, String string) {
		
	}

	/** Creates a slice array no larger than the maximum capacity. */
	protected TextSlice[] newSliceArray(int newCapacity) {
		Preconditions.checkArgument(newCapacity <= getMaxCapacity());
		return new TextSlice[newCapacity];
	}

	@Override
	protected int getBlockSize() {
		return GROWTH_STEP;
	}

	/**
	 * Returns a rope holding the first {@code offset} characters, or null when
	 * offset is 0.
	 * 
	 * <li>Find slot
	 * 
	 * <li>Copy slots
	 * 
	 * <li>Copy last entry
	 */
	public TextRope prefix(int offset) {

		// Boundary case: offset = 0
		if (offset == 0) {

			return null;
		}

		TextRope rope = new TextRope();

		// Uses offset - 1 so that an offset on a slot boundary takes the whole preceding slot and
		// no empty piece.
		int lastIndex = findSlot(offset - 1);
		// Need to copy the first 'lastIndex' slices.
		rope.ensureCapacity(lastIndex + 1);

		// Skip the dummy slot.
		for (int i = 1; i < lastIndex; i++) {
			rope.pushSlice(((TextSlice[])slots)[i]);
		}
		// Truncates the last slice to the characters before offset; lastIndex is decremented to
		// read the previous end.
		rope.pushSlice(new TextSlice(((TextSlice[])slots)[lastIndex], 0, offset
				- offsets[--lastIndex]));

		return rope;
	}

	@Override
	protected int getMaxCapacity() {
		return MAX_SLOTS;
	}

	/**
	 * Returns a rope holding the characters from offset on, or null when offset
	 * is the end.
	 */
	public TextRope suffix(int offset) {

		if (offset == length())
			return null;

		TextRope rope = new TextRope();

		// Finds the slot holding the first character at or after offset.
		int startIndex = findSlot(offset);
		// Need room for the slices from 'startIndex' on.
		rope.ensureCapacity(used - startIndex + 1);

		// Keep the first partial one
		rope.pushSlice(new TextSlice(((TextSlice[])slots)[startIndex], offset
				- offsets[startIndex - 1],
				offsets[startIndex] - offset));

		for (int i = startIndex + 1; i < used; i++) {
			rope.pushSlice(((TextSlice[])slots)[i]);
		}
		return rope;
	}

	@Override
	public void checkInvariants() {
		super.checkInvariants();
		for (int i = 1; i < used; i++) {
			((TextSlice[])slots)[i].validate();
		}
	}

	/**
	 * Adds the given length to the end offset of the last slot.
	 * <p>
	 * 
	 * Note: this method does not protect against overlapping. Be careful. :-)
	 * <p>
	 * 
	 * @param length
	 *            Amount to be added to the offset table
	 */
	public void shiftEnd(int length) {
		offsets[used - 1] += length;
	}

	/**
	 * Calculate the free slots left before the rope is half full; never
	 * negative.
	 */
	public int freeSlots() {
		// Counts against HALF_SLOTS, not MAX_SLOTS, and returns 0 when used is at or past that.
		return (used < HALF_SLOTS) ? (HALF_SLOTS - used) : 0;
	}

	@Override
	protected LengthProvider[] newSlotArray(int capacity) {
		return newSliceArray(capacity);
	}

	/*
	 * @return whether number of slices equals half max
	 */
	public boolean isHalfFull() {
		return used == HALF_SLOTS;
	}

	public TextRope[] split() {
		// Splits only a rope that is completely full.
		Preconditions.checkState(used == MAX_SLOTS);
		TextRope[] array = new TextRope[2];
		int center = used / 2;

		// The halves share the center slot range boundary: [1, center) and [center, used), each
		// rebased to offset 0.
		array[0] = new TextRope(this, 1, center);
		array[1] = new TextRope(this, center, used);

		return array;
	}
	
	public String toString() {
		// Includes the dummy null slot and any unused trailing slots.
		return Arrays.toString(slots);
	}
}
