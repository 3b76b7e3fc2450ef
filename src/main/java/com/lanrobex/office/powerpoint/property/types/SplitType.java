package com.lanrobex.office.powerpoint.property.types;

/**
 * How a pie-of-pie chart picks the points of its second plot (c:splitType).
 */
public enum SplitType {
	/**
	 * Custom uses points picked one by one; the other modes split by a rule.
	 */
	Auto, Custom, Percentage, Position, Value
}
