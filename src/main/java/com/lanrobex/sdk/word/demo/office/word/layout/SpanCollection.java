package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

/**
 * A story made of consecutive spans (notes, headers, comments), each with its own properties.
 */
public interface SpanCollection {
    int spanCount();

    /**
     * spanNumber runs from 0 to spanCount() - 1.
     */
    StyleProperties getSpanProperty(int spanNumber);
}
