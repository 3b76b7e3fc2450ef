package com.lanrobex.office.powerpoint.model.chart;

/**
 * Where the tick labels of a chart axis are drawn (c:tickLblPos).
 */
public enum TickLabelPosition {
	High, Low, NextTo, None
}
