/*
 * Crossing positions returned by AxisSeries.getPosition, with Between as its default.
 */
package com.lanrobex.office.powerpoint.chart.axis;

public enum CrossBetween {
    Between,
    MidpointOfCategory
}
