package com.lanrobex.sdk.view.excel.chart;

/**
 * One per-point int value of a chart series, set or not.
 */
class PointValue {
    /**
     * isSet tells a stored 0 apart from no value at all.
     */
    boolean isSet;
    int value;
}
