package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

/**
 * Insets of a picture from each edge, in 1000ths of a percent of its size (100000 = all of it).
 */
public class CropRect implements Serializable {

	private static final long serialVersionUID = 1L;
	private int left;
	private int top;
	private int right;
	private int bottom;

	public CropRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	/**
	 * Null never matches, and all four insets must be equal. A left of 25000 trims a quarter of
	 * the width from the left edge.
	 */
	public boolean matches(CropRect other) {
		return other != null && left == other.left && top == other.top && right == other.right
				&& bottom == other.bottom;
	}

}
