package com.lanrobex.office.drawing.util;

/**
 * Bounds with fractional values; toBounds rounds each value to the nearest whole unit.
 */
public class FloatBounds extends AbstractBounds {
	public float left;
	public float top;
	public float width;
	public float height;

	public FloatBounds(float left, float top, float width, float height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	@Override
	public Bounds toBounds() {
		// Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2. Width and height are
		// rounded on their own, not derived from the rounded edges.
		return new Bounds(Math.round(left), Math.round(top), Math.round(width), Math.round(height));
	}
}
