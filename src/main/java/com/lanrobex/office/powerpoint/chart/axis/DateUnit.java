/*
 * Units a DateAxis can use for its unit, base unit and minor unit.
 */
package com.lanrobex.office.powerpoint.chart.axis;

public enum DateUnit {
	Days, Months, Years
}
