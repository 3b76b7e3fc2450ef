package com.lanrobex.office.drawing.util;

/**
 * A rectangle given by its left and top edge, width and height, that can be turned into whole
 * drawing units.
 */
public abstract class AbstractBounds {

	/**
	 * Bounds and FloatBounds both return a new object, so callers may change the result freely.
	 */
	public abstract Bounds toBounds();
}
