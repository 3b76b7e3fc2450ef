/*
 * Tick mark styles None, Cross, In or Out, returned for major and minor ticks by ChartAxis.
 */
package com.lanrobex.office.powerpoint.chart2;

public enum TickMark {
	None, Cross, In, Out;
}
