/*
 * The chart edge an axis is placed on, as reported by ChartAxis.getSide.
 */
package com.lanrobex.office.powerpoint.chart2;

public enum Side {
	Left, Top, Right, Bottom;
}
