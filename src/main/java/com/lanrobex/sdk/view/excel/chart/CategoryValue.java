package com.lanrobex.sdk.view.excel.chart;

/**
 * One category label of a chart group: a number, a shared-string index or a text.
 */
class CategoryValue {
    boolean isSet;
    double number;
    /**
     * -1 marks no shared-string index; setIndex leaves isSet untouched.
     */
    int stringIndex = -1;
    String text;

    void setIndex(int index) {
        stringIndex = index;
    }

    void setText(String value) {
        text = value;
    }
}
