package com.lanrobex.sdk.word.demo.util;

/**
 * Searches in sorted int arrays.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * Returns the index of the first element in [from, to) that is not less than key, or to when
     * every element is less.
     */
    public static int binarySearch(int[] array, int key, int from, int to) {
        int low = from;
        int high = to;
        while (low < high) {
            // The unsigned shift keeps the midpoint right even when low + high overflows int.
            int mid = (low + high) >>> 1;
            if (array[mid] < key) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        // Example: in {1,3,3,7}, key 3 gives 1, key 4 gives 3 and key 9 gives 4.
        return low;
    }

    /**
     * The same lower-bound search; unlike Arrays.binarySearch, the result is never negative.
     */
    public static int findPosition(int[] array, int key, int from, int to) {
        return binarySearch(array, key, from, to);
    }

    public static int search(int[] array, int key, int from, int to) {
        return binarySearch(array, key, from, to);
    }
}
