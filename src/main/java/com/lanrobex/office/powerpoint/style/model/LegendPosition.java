package com.lanrobex.office.powerpoint.style.model;

/**
 * Where a chart's legend sits around the plot area.
 */
public enum LegendPosition {
	Bottom,
	Left,
	Right,
	Top,
	TopRight
}
