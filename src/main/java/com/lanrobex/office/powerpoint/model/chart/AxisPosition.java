package com.lanrobex.office.powerpoint.model.chart;

/**
 * Where a chart axis sits (c:axPos).
 */
public enum AxisPosition {
	Bottom, Left, Right, Top
}
