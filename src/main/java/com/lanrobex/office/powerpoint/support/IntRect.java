/*
 * Mutable integer rectangle stored as four edges. Width is right minus left and height is bottom
 * minus top. contains counts the left and top edges as inside and the right and bottom edges as
 * outside.
 */
package com.lanrobex.office.powerpoint.support;

import java.io.Serializable;

public class IntRect implements Serializable {
	private static final long serialVersionUID = -6541388167087688656L;
	private int left;
	private int top;
	private int right;
	private int bottom;

	public IntRect() {
	}

	public IntRect(int left, int top, int right, int bottom) {
		this();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public IntRect(IntRect other) {
		this(other.left, other.top, other.right, other.bottom);
	}

	public int getLeft() {
		return left;
	}

	public void offset(int dx, int dy) {
		left += dx;
		right += dx;
		top += dy;
		bottom += dy;
	}

	public void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * Integer division truncates toward zero, so (1 + 4) / 2 gives 2 and (-5 + 0) / 2 gives -2.
	 */
	public int getCenterX() {
		return (this.left + this.right) / 2;
	}

	/**
	 * Right and bottom shift by the move delta before left and top are overwritten, keeping the
	 * size: moving (10,10)-(30,20) to (0,5) gives (0,5)-(20,15).
	 */
	public void moveTo(int x, int y) {
		this.right += x - left;
		this.bottom += y - top;
		this.left = x;
		this.top = y;
	}

	public int getTop() {
		return top;
	}

	public boolean contains(int x, int y) {
		return x >= left && x < right && y >= top && y < bottom;
	}

	public int getCenterY() {
		return (this.top + this.bottom) / 2;
	}

	public int getWidth() {
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}

	/**
	 * Prints the top-left corner, then the size; the moved rectangle above prints as (0,5)[20,10].
	 */
	public String toString() {
		return "(" + left + "," + top + ")" + "[" + getWidth() + "," + getHeight() + "]";
	}
}
