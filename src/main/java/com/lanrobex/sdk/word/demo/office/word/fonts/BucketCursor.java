package com.lanrobex.sdk.word.demo.office.word.fonts;

import java.io.Serializable;

/**
 * The values of one segment of an interval map.
 */
public interface BucketCursor extends RunInfo {
    boolean crossesBucket();

    boolean isFilteredOut();

    /**
     * Narrows the element type to Serializable; the raw ListIterator next still returns Object.
     */
    Serializable nextValue();
}
