package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

/**
 * The property sets that cover one segment of text, with whether each starts or ends there.
 */
public interface ScanSource {
    int size();

    StyleProperties getItem(int index);

    /**
     * isLeading, isTrailing and getItem take the same index, 0 to size() - 1.
     */
    boolean isLeading(int index);

    boolean isTrailing(int index);
}
