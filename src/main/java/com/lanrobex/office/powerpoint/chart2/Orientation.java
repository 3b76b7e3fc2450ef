package com.lanrobex.office.powerpoint.chart2;

/**
 * Axis direction reported by AxisScale: ascending as MinMax, or descending as MaxMin.
 */
public enum Orientation {
	MinMax, MaxMin;
}
