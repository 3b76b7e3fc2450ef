/*
 * A mutable integer rectangle stored as its four edges, with width and height derived as right
 * minus left and bottom minus top. setBounds turns a position and a size into edges, intersect
 * clips this rectangle in place against another one, and offset moves every edge by the same
 * amount.
 */
package com.lanrobex.office.powerpoint.view;

public class IntBounds {

	public int top;
	public int bottom;
	public int left;
	public int right;

	public IntBounds() {
		this.top = 0;
		this.bottom = 0;
		this.left = 0;
		this.right = 0;
	}

	public IntBounds(int l, int t, int r, int b) {
		this.top = t;
		this.bottom = b;
		this.left = l;
		this.right = r;
	}

	public int getWidth() {
		return right - left;
	}
	public int getHeight() {
		return bottom - top;
	}

	public void setBounds(int l, int t, int w, int h) {
		this.top = t;
		this.bottom = t + h;
		this.left = l;
		this.right = l + w;
	}

	public void intersect(IntBounds other) {

		if (other == null) return;

		if (this.left < other.left) this.left = other.left;
		if (this.top < other.top) this.top = other.top;
		if (this.right > other.right) this.right = other.right;
		if (this.bottom > other.bottom) this.bottom = other.bottom;

		// An empty overlap, for example (0,0,10,10) against (20,0,30,10), leaves left 20 and right
		// 10, fails isValid and is reset to all zeros.
		if (!this.isValid()) {
			this.top = 0;
			this.bottom = 0;
			this.left = 0;
			this.right = 0;
		}

	}
	public void copyFrom(IntBounds other) {
		this.top = other.top;
		this.bottom = other.bottom;
		this.left = other.left;
		this.right = other.right;
	}

	public boolean isValid() {
		return this.left < this.right && this.top < this.bottom;
	}

	/**
	 * The test is half-open: left and top edges count as inside, right and bottom do not, so
	 * (10,5) is outside (0,0,10,10).
	 */
	public boolean contains(int x, int y) {
		return x >= this.left && x < this.right && y >= this.top && y < this.bottom;
	}

	public void offset(int dx, int dy) {
		this.left += dx;
		this.right += dx;
		this.top += dy;
		this.bottom += dy;
	}
}
