package com.lanrobex.office.powerpoint.property.types;

/**
 * Whether a pie-of-pie chart splits into a pie or a bar (c:ofPieType).
 */
public enum OfPieType {
	/**
	 * Bar draws the split-off points as a stacked bar beside the first pie.
	 */
	Pie, Bar
}
