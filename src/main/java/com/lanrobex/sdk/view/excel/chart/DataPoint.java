package com.lanrobex.sdk.view.excel.chart;

/**
 * One value of a data series; hasValue stays false for a missing point.
 */
class DataPoint {
    double value;
    boolean hasValue;

    /**
     * Leaves hasValue false, which gives a missing point; only setValue marks one present.
     */
    DataPoint() {
    }

    DataPoint(double value) {
        setValue(value);
    }

    void setValue(double value) {
        this.value = value;
        hasValue = true;
    }
}
