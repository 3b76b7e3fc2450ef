package com.lanrobex.office.powerpoint.view.drawable;

import android.graphics.Canvas;

/**
 * Something that draws itself onto a canvas.
 */
public interface CanvasDrawable {

	/**
	 * No position is passed, so it draws in the canvas's current coordinates.
	 */
	void draw(Canvas canvas);
}
