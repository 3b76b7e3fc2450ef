package com.lanrobex.office.powerpoint.property.types;

/**
 * Grouping of the series of a bar chart (c:grouping).
 */
public enum BarGrouping {
	PercentStacked, Clustered, Standard, Stacked
}
