package com.lanrobex.sdk.word.demo.office.word.fonts;

import java.util.ListIterator;

/**
 * Iterates the values that cover one position of an interval map.
 */
public interface RunInfo extends ListIterator {
    /**
     * Whether the next value is the last one covering the position.
     */
    boolean isLast();
}
