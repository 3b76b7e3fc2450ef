package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

import java.util.ListIterator;

/**
 * Iterates the entries of a sparse map; nextKey gives the key of the next entry.
 */
public interface RangeIndexIterator extends ListIterator {
    /**
     * A raw ListIterator, so callers cast what next returns.
     */
    int nextKey();
}
