package com.lanrobex.office.powerpoint.style.model;

/**
 * How the series of a line chart are grouped: side by side, stacked, or stacked to 100 percent.
 */
public enum LineGrouping {
	PercentStacked,
	Stacked,
	Standard
}
