package com.lanrobex.sdk.word.demo.util;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * List of objects.
 */
public class ObjectList extends ArrayList {
    private static final long serialVersionUID = 1L;

    /**
     * An iterator placed after the last element.
     */
    public ListIterator listIteratorAtEnd() {
        // previous() on this iterator walks back from the last element.
        return listIterator(size());
    }

    /**
     * Moves the elements after the position of it into a new list, which is returned.
     */
    public ObjectList splitAt(ListIterator it) {
        int index = it.nextIndex();
        ObjectList tail = new ObjectList();
        // subList is a view of this list, so the tail is copied before removeRange empties that
        // range.
        tail.addAll(subList(index, size()));
        removeRange(index, size());
        return tail;
    }
}
