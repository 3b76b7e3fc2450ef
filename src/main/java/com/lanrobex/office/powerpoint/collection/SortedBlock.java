package com.lanrobex.office.powerpoint.collection;

import com.lanrobex.office.powerpoint.drawing.ArrayUtils;
import java.io.Serializable;

/**
 * A base class implements sort array like collection based on the value of keys.
 */
public abstract class SortedBlock implements Serializable {

	private static final long serialVersionUID = -5970205523118413670L;

	/**
	 * The array buffer storing values
	 */
	protected Object[] values;

	/*
	 * The array buffer storing keys.
	 */
	protected int[] keys;

	/**
	 * The size of the key/value set.
	 */
	protected int count;

	public SortedBlock() {
		allocate(fanout());
	}

	protected SortedBlock(final int capacity) {
		allocate(roundCapacity(capacity));
	}

	private void allocate(final int capacity) {
		values = new Serializable[capacity];
		keys = new int[capacity];
		count = 0;
	}

	/**
	 * Rounds the capacity up to a multiple of the fan out.
	 */
	private int roundCapacity(final int capacity) {
		int f = fanout();
		// Example with fanout 2: capacity 5 gives 2 * ((5 - 1 + 2) / 2) = 6.
		return f * ((capacity - 1 + f) / f);
	}

	protected abstract int fanout();

	public int keyAt(final int index) {
		return keys[index];
	}

	/**
	 * Add key-value pair at end
	 */
	protected void append(final int key, final Serializable value) {
		keys[count] = key;
		values[count] = value;
		count++;
	}

	public int lastKey() {
		if (count > 0) {
			return keys[(count - 1)];
		}
		throw new IllegalStateException("No element.");
	}

	/**
	 * Insert value into correct slot in order to stands for keys in sorted
	 * order.
	 * 
	 * @returns index of inserted value.
	 */
	public int insertSorted(final int key, final Serializable value) {
		// Equal keys are overwritten, so keys stay unique.
		int result = lowerBound(key);
		// Overwrite existing value when duplicate key is found.
		int newSize = -1;
		if (result >= count || keys[result] != key) {
			newSize = openGap(result, 1);
		}
		values[result] = value;
		keys[result] = key;
		if (newSize != -1) {
			count = newSize;
		}
		return result;
	}

	public Serializable valueAt(final int index) {
		return (Serializable) values[index];
	}

	public int firstKey() {
		if (count > 0) {
			return keys[0];
		}
		throw new IllegalStateException("No element.");
	}

	public void decreaseFrom(int index, final int decrement) {
		if (decrement < 0) {
			throw new IllegalArgumentException(
					"Decreament value must equal or large than zero. It is : "
							+ decrement);
		}
		// A decrease that would make a key equal to or below the preceding one would break sort
		// order and is rejected.
		if (index != 0 && index < count && keys[index] - decrement <= keys[index - 1])
		{
			throw new IllegalArgumentException("Decrement index : " + index
					+ ", decrement value : " + decrement);
		}
		shiftKeys(index, -decrement);
	}

	public boolean containsKey(final int key) {
		final int slot = lowerBound(key);
		return slot < count && keys[slot] == key;
	}

	public int size() {
		return count;
	}

	/**
	 * Returns the slot for the key, found by binary search over the used keys.
	 */
	public int lowerBound(final int key) {
		// An empty block gives slot 0, which callers treat as end.
		if (count <= 0) {
			return 0;
		}
		return ArrayUtils.binarySearch(keys, key, 0, count);
	}

	public void increaseFrom(final int index, final int increment) {
		if (increment < 0) {
			throw new IllegalArgumentException(
					"Increment value must equal or large than zero. It is : "
							+ increment);
		}
		shiftKeys(index, increment);
	}

	/**
	 * Returns the value at the first key at or after the given key, not only an exact match.
	 */
	public Serializable getValue(final int key) {
		final int slot = lowerBound(key);
		if (slot >= count) {
			return null;
		}
		return (Serializable) values[slot];
	}

	protected void shiftKeys(int index, final int delta) {
		if (index < 0) {
			throw new IllegalArgumentException("Index :" + index);
		}
		while (index < count) {
			keys[index] = keys[index] + delta;
			++index;
		}
	}

	public void removeRange(final int startIndex, final int endIndex) {
		if (startIndex > endIndex) {
			throw new IllegalArgumentException(
					"End index large than start index.");
		}
		if (startIndex < 0) {
			throw new IllegalArgumentException("Start index less than zero.");
		}
		if (endIndex > count) {
			throw new IllegalArgumentException("End index large than count.");
		}
		// Removing [startIndex, endIndex) moves the tail down onto startIndex.
		setSize(endIndex, startIndex - endIndex);
	}

	protected void setSize(final int index, final int delta) {
		count = openGap(index, delta);
	}

	/**
	 * Shifts the elements from {@code index} on by {@code delta} slots and
	 * returns the new element count. A negative delta removes the elements
	 * just before {@code index}.
	 */
	protected int openGap(final int index, final int delta) {
		if (index < 0 || index > count) {
			throw new IndexOutOfBoundsException("Element count " + count
					+ " but index is " + index);
		}

		// Number of elements from index to the end.
		final int reminder = count - index;

		// Gap will change the number of elements in the array.
		int newSize = count + delta;

		// Grow the arrays if the new size exceeds their capacity.
		if (newSize > values.length) {
			int newCapacity = roundCapacity(newSize);
			int[] newKeys = new int[newCapacity];
			Serializable[] newElementData = new Serializable[newCapacity];
			System.arraycopy(values, 0, newElementData, 0, index);
			System.arraycopy(keys, 0, newKeys, 0, index);
			if (reminder > 0) {
				System.arraycopy(values, index, newElementData, index + delta,
						reminder);
				System.arraycopy(keys, index, newKeys, index + delta, reminder);
			}
			values = newElementData;
			keys = newKeys;
		} else {
			if (reminder > 0) {
				System.arraycopy(values, index, values, index + delta, reminder);
				System.arraycopy(keys, index, keys, index + delta, reminder);
			}
		}
		// Set object to null for disposed elements
		for (int i = newSize; i < count; i++) {
			values[i] = null;
		}
		return newSize;
	}
}
