package com.lanrobex.sdk.word.demo.office.word.view.support;

/**
 * Describes the amount of additional space that is required around an item being
 * laid out.
 */
public class Padding {
	/**
	 * Amount of space allowed around the left side of an item
	 */
	public final int	left;
	/**
	 * Amount of space allowed around the top side of an item
	 */
	public final int	top;
	/**
	 * Amount of space allowed around the right side of an item
	 */
	public final int	right;
	/**
	 * Amount of space allowed around the bottom side of an item
	 */
	public final int	bottom;

	/**
	 * Create a new padding object.
	 * 
	 * @param l
	 *            Amount of space allowed around the left side of an item
	 * @param t
	 *            Amount of space allowed around the top side of an item
	 * @param r
	 *            Amount of space allowed around the right side of an item
	 * @param b
	 *            Amount of space allowed around the bottom side of an item
	 */
	public Padding(int l, int t, int r, int b) {
		// Fields are final, so a padding never changes after it is created.
		super();
		left = l;
		top = t;
		right = r;
		bottom = b;
	}
}
