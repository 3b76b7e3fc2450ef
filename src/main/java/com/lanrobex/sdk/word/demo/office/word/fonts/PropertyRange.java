package com.lanrobex.sdk.word.demo.office.word.fonts;

import java.util.Iterator;

/**
 * Iterates the segments of an interval map; nextPosition gives the start of the next one.
 */
public interface PropertyRange extends Iterator {
    /**
     * Extends the raw Iterator, so next returns Object and callers must cast each segment.
     */
    int nextPosition();
}
