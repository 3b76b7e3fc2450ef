package com.lanrobex.sdk.view.excel.chart;

/**
 * One value of a chart series, set or not.
 */
class DoubleValue {
    /**
     * When isSet is false, value is 0 and carries no meaning.
     */
    boolean isSet;
    double value;
}
