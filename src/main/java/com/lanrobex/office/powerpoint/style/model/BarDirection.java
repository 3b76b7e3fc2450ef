package com.lanrobex.office.powerpoint.style.model;

/**
 * Whether the bars of a bar chart are horizontal (Bar) or vertical (Column) (c:barDir).
 */
public enum BarDirection {
	/**
	 * Bar matches the c:barDir value "bar", and Column matches "col".
	 */
	Bar, Column
}
