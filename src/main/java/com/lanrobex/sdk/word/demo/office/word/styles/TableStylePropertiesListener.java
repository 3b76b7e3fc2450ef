package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.word.style.TableBorderSet;

/**
 * Receives the formatting of one tblStylePr element with the table part it applies to.
 */
public interface TableStylePropertiesListener {
    /**
     * type is the tblStylePr type attribute, and may be null when it is absent.
     */
    void onTableStyleProperties(TableBorderSet formatting, String type);
}
