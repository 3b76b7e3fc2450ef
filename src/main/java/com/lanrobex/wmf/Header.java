package com.lanrobex.wmf;

import android.graphics.Rect;

/**
 * What a metafile header tells: the bounds of the picture in logical units, and the extent the
 * logical window starts with.
 */
public class Header {
	private final Rect bounds;
	private final Rect extent;

	public Header(Rect bounds, Rect extent) {
		// The rectangles are kept, not copied; the getters return these same objects.
		this.bounds = bounds;
		this.extent = extent;
	}

	public Rect getBounds() {
		return bounds;
	}

	public Rect getExtent() {
		return extent;
	}
}
