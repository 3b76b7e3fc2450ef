package com.lanrobex.sdk.word.demo.office.word.view.support;

/**
 * Stores a set of four integer that represent the position and coordinate of a
 * rectangle.
 */
public class IntRect {
	/**
	 * Rectangle top
	 */
	public int	top;

	/**
	 * Rectangle bottom
	 */
	public int	bottom;

	/**
	 * Rectangle left
	 */
	public int	left;

	/**
	 * Rectangle right
	 */
	public int	right;

	/**
	 * Create a clear rectangle.
	 */
	public IntRect() {
		top = bottom = left = right = 0;
	}

	/**
	 * Create a rectangle using the given set of left, top, right, bottom
	 * coordinate.
	 * 
	 * @param l
	 *            Associated left value of this rectangle
	 * @param t
	 *            Associated top value of this rectangle
	 * @param r
	 *            Associated right value of this rectangle
	 * @param b
	 *            Associated bottom value of this rectangle
	 */
	public IntRect(int l, int t, int r, int b) {
		top = t;
		bottom = b;
		left = l;
		right = r;
	}

	/**
	 * Return the height of this rectangle (as <code>bottom-top</code>).
	 * 
	 * @return Height of this rectangle
	 */
	public int getHeight() {
		// Negative when bottom is above top; isNotEmpty counts that as empty.
		return bottom - top;
	}

	/**
	 * Sets the edges from an origin and a size. For example, (2, 3, 10, 4) gives left 2, right 12,
	 * top 3 and bottom 7.
	 */
	public void setBounds(int x, int y, int w, int h) {
		top = y;
		bottom = top + h;
		left = x;
		right = left + w;
	}

	/**
	 * Shrinks to the overlap with r, and a null r changes nothing. When nothing overlaps, all four
	 * edges become 0, so the result still reports empty.
	 */
	public void intersect(IntRect r) {
		if (r == null) {
			return;
		}
		if (left < r.left) {
			left = r.left;
		}
		if (top < r.top) {
			top = r.top;
		}
		if (right > r.right) {
			right = r.right;
		}
		if (bottom > r.bottom) {
			bottom = r.bottom;
		}

		// Disjoint rectangles leave crossed edges: (0,0,5,5) with (10,10,20,20) gives left 10,
		// right 5.
		if (!isNotEmpty()) {
			top = bottom = left = right = 0;
		}
	}

	public boolean contains(int x, int y) {
		// Left and top edges are inside, right and bottom edges are outside.
		return (y >= top && y < bottom && x < right && x >= left);
	}

	/**
	 * All four edges move together, so width and height are unchanged.
	 */
	public void offset(int offsetX, int offsetY) {
		left += offsetX;
		right += offsetX;
		top += offsetY;
		bottom += offsetY;
	}

	/**
	 * A null r throws NullPointerException, unlike intersect, which ignores null.
	 */
	public void copyFrom(IntRect r) {
		top = r.top;
		bottom = r.bottom;
		left = r.left;
		right = r.right;
	}

	public boolean isNotEmpty() {
		// A zero or negative width or height counts as empty.
		return left < right && top < bottom;
	}

	/**
	 * Negative when right is left of left; isNotEmpty counts that as empty.
	 */
	public int getWidth() {
		return right - left;
	}

	@Override
	public String toString() {
		String info = "left=" + left;
		info += ",top=" + top;
		info += ",right=" + right;
		info += ",bottom=" + bottom;
		return "attributes(" + info;
	}

}
