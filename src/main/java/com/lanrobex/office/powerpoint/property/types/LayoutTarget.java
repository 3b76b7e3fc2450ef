package com.lanrobex.office.powerpoint.property.types;

/**
 * Which plot area rectangle a manual layout sets (c:layoutTarget).
 */
public enum LayoutTarget {
	/**
	 * Inner leaves tick labels out of the plot area rectangle; Outer includes them.
	 */
	Inner, Outer
}
