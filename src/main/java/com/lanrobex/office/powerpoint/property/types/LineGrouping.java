package com.lanrobex.office.powerpoint.property.types;

/**
 * Grouping of the series of a line or area chart (c:grouping).
 */
public enum LineGrouping {
	/**
	 * PercentStacked scales each category's stack to 100 percent; Standard does not stack.
	 */
	PercentStacked, Standard, Stacked
}
