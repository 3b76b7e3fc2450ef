package com.lanrobex.office.powerpoint.view.bevel.shape;

import android.graphics.Canvas;

import javax.microedition.khronos.opengles.GL10;

/**
 * A part of a 3D chart: built on the GL thread, drawn there, with an optional 2D overlay.
 */
public interface GlDrawable {

	void prepare(GL10 gl);

	void draw(GL10 gl);

	/**
	 * Draws on a 2D canvas; a part with no overlay may leave it empty.
	 */
	void drawOverlay(Canvas canvas);

	void release();

}
