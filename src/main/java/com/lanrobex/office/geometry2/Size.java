package com.lanrobex.office.geometry2;

/**
 * A width and a height.
 */
public class Size {
	public int width;
	public int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
