package com.lanrobex.office.powerpoint.drawing;

/**
 * Searches over sorted int arrays.
 */
public class ArrayUtils {

	private ArrayUtils() {
	}

	/**
	 * Index of the first element in [from, to) that is not less than key; to when there is none.
	 */
	public static int binarySearch(int[] a, int key, int from, int to) {
		int low = from;
		int high = to;
		while (low < high) {
			// The unsigned shift keeps the midpoint right even when low + high overflows int.
			int mid = (low + high) >>> 1;
			// a must be ascending within [from, to); for duplicates the first match is returned.
			if (a[mid] < key) {
				low = mid + 1;
			} else {
				high = mid;
			}
		}
		return low;
	}

}
