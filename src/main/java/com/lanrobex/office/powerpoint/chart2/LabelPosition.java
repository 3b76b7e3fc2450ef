/*
 * Placement options for axis labels, as returned by ChartAxis.getLabelPosition.
 */
package com.lanrobex.office.powerpoint.chart2;

public enum LabelPosition {
	None, NextTo, High, Low;
}
