/*
 * Stores ints in an array that grows by doubling, with size counting the slots in use. Values past
 * size stay in the array until they are overwritten or until setSize zeroes them again.
 */
package com.lanrobex.sdk.word.demo.util;

import java.io.Serializable;

/**
 * Growable list of int values.
 */
public class BreakList implements Serializable {
    private static final long serialVersionUID = 1L;

    private int[] data;

    private int size;

    public BreakList() {
        this(16);
    }

    public BreakList(int capacity) {
        // A capacity of 0 or below becomes 1, so the backing array is never empty.
        data = new int[Math.max(capacity, 1)];
    }

    private void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            // Example: a full array of 16 asked to hold a 17th value grows to max(17, 32) = 32
            // slots, and only the first size values are copied.
            int[] next = new int[Math.max(capacity, data.length * 2)];
            System.arraycopy(data, 0, next, 0, size);
            data = next;
        }
    }

    public void add(int value) {
        ensureCapacity(size + 1);
        data[size++] = value;
    }

    public int get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return data[index];
    }

    public void set(int index, int value) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        data[index] = value;
    }

    /**
     * New slots hold 0.
     */
    public void setSize(int newSize) {
        ensureCapacity(newSize);
        // Zeroing is needed because clear or a shrinking setSize leaves old values behind in the
        // array.
        for (int i = size; i < newSize; i++) {
            data[i] = 0;
        }
        size = newSize;
    }

    public int size() {
        return size;
    }

    public void clear() {
        // Keeps the array and its capacity, so the old values remain until add or setSize
        // overwrites them.
        size = 0;
    }
}
