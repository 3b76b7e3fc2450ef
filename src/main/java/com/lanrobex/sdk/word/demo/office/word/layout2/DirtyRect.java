package com.lanrobex.sdk.word.demo.office.word.layout2;

/**
 * Tracks the region of a view that requires repainting.
 * <p>
 * 
 * It stores the smallest <code>x</code> and the largest <code>y</code> offset
 * that have been included.
 */
public class DirtyRect {
	/** Parent view whose rendering matches this coordinate */
	final WordView view;
	final WordView viewCopy;

	/** Smallest X offset where modifications occurred */
	public int minX;
	/** Largest Y offset where modifications occurred */
	public int maxY;

	/**
	 * Create an empty dirty region for the given view.
	 * 
	 * @param v
	 *            View that is linked to this coordinate.
	 */
	public DirtyRect(WordView v) {
		view = v;
		viewCopy = v;

		minX = 0;
		maxY = 0;
	}

	/**
	 * Reset the coordinate (to signal that no data within the
	 * <code>view</code> needs to be repainted.
	 */
	public void reset() {
		minX = maxY = 0;
	}

	/**
	 * Include the given <code>x</code> and <code>y</code> position, keeping
	 * the smallest <code>x</code> and the largest <code>y</code>.
	 * 
	 * @param x
	 *            X offset to include
	 * @param y
	 *            Y offset to include
	 */
	public void include(int x, int y) {
		// A (0, 0) pair means empty, so the first include takes x and y unchanged. After that,
		// include(10, 5) then include(4, 3) gives minX 4 and maxY 5.
		if (minX > 0 || maxY > 0) {
			if (minX < x)
				x = minX;
			if (maxY > y)
				y = maxY;
		}
		// Including (0, 0) into an empty region leaves it empty.
		minX = x;
		maxY = y;
	}

	/**
	 * Determine if this coordinate is empty (both offsets are 0).
	 * 
	 * @return true if empty, false if not
	 */
	public boolean isEmpty() {
		return (minX == 0 && maxY == 0);
	}

}
