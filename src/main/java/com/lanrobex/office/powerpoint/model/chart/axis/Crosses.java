package com.lanrobex.office.powerpoint.model.chart.axis;

/**
 * Where an axis crosses the other (c:crosses).
 */
public enum Crosses {
	AxisCrossesAtZero, Maximum, Minimum
}
