package com.lanrobex.office.powerpoint.property.types;

/**
 * Where a chart legend sits (c:legendPos).
 */
public enum LegendPosition {
	/**
	 * TopRight is a corner placement; every other value sits along one edge.
	 */
	Bottom, TopRight, Left, Right, Top
}
