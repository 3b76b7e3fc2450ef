package com.lanrobex.office.geometry2;

/**
 * Something that can report the rectangle that bounds it.
 */
public interface Bounds {

	/**
	 * Shape.Double implements this by returning a new Double with the same values.
	 */
	Shape copy2();
}
