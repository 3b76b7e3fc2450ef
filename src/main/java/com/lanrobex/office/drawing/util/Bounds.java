/*
 * Integer bounds in public fields; toBounds returns a new object, so changing the result leaves
 * this one untouched.
 */
package com.lanrobex.office.drawing.util;

/**
 * Bounds in whole drawing units.
 */
public class Bounds extends AbstractBounds {
	public int left;
	public int top;
	public int width;
	public int height;

	public Bounds() {
	}

	public Bounds(int left, int top, int width, int height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	@Override
	public Bounds toBounds() {
		return new Bounds(left, top, width, height);
	}
}
