package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

import java.io.Serializable;

/**
 * Sparse map from int keys (text positions) to values.
 */
public interface PropertyTree extends Serializable {
    /**
     * put needs a Serializable value, as the tree itself is Serializable; store takes any Object.
     */
    void put(Serializable value, int key);

    void store(Object value, int key);

    Object get(int key);

    boolean isEmpty();

    /**
     * The smallest key at or after key, or -1.
     */
    int ceilingKey(int key);

    /**
     * The largest key before key.
     */
    int lowerKey(int key);

    int countRange(int index, int end);

    RangeIndexIterator iteratorFrom(int key);

    void deleteRange(int index, int count);

    void clearRange(int index, int count);

    void shiftKey(int key, int delta);
}
