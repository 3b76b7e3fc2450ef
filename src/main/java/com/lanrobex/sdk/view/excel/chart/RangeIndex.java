package com.lanrobex.sdk.view.excel.chart;

/**
 * First and end row of a chart group's data range.
 */
class RangeIndex {
    int start;
    int end;
}
