/*
 * Where an axis crosses: zero, the series maximum or minimum.
 */
package com.lanrobex.office.powerpoint.chart.axis;

public enum AxisCrossMode {
    AxisCrossesAtZero,
    Maximum,
    Minimum
}
