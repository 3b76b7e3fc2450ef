/*
 * Keeps parallel key and value arrays whose first size slots stay sorted by key. get, put and
 * delete find keys by binary search, and index order is key order.
 */
package com.lanrobex.office.powerpoint.drawing;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Values keyed by int, kept sorted by key; serializable, unlike android.util.SparseArray.
 */
public class PropertyArray implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	private int[] keys;
	private Object[] values;
	private int size;

	public PropertyArray(int capacity) {
		// There is at least one slot, so doubling on a full put always grows the arrays.
		keys = new int[Math.max(capacity, 1)];
		values = new Object[keys.length];
	}

	public int size() {
		return size;
	}

	public int keyAt(int index) {
		return keys[index];
	}

	public Object valueAt(int index) {
		return values[index];
	}

	public Object get(int key) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		return i >= 0 ? values[i] : null;
	}

	public void put(int key, Object value) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		if (i >= 0) {
			values[i] = value;
			return;
		}
		// A miss gives the insertion point. With keys [2, 5, 9], put 7 searches to -3, ~(-3) is 2,
		// 9 shifts right and the keys become [2, 5, 7, 9].
		i = ~i;
		if (size == keys.length) {
			keys = Arrays.copyOf(keys, size * 2);
			values = Arrays.copyOf(values, size * 2);
		}
		System.arraycopy(keys, i, keys, i + 1, size - i);
		System.arraycopy(values, i, values, i + 1, size - i);
		keys[i] = key;
		values[i] = value;
		size++;
	}

	public void delete(int key) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		if (i >= 0) {
			System.arraycopy(keys, i + 1, keys, i, size - i - 1);
			System.arraycopy(values, i + 1, values, i, size - i - 1);
			size--;
			// Nulls the freed slot so the array no longer holds the value.
			values[size] = null;
		}
	}

	public void clear() {
		Arrays.fill(values, 0, size, null);
		size = 0;
	}

}
