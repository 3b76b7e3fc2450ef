/*
 * Declares the OpenGL hooks a fill runs before and after a shape draws.
 */
package com.lanrobex.office.powerpoint.view.fill;

import javax.microedition.khronos.opengles.GL10;

interface FillRenderer {

	void onBeforeDraw(GL10 gl);

	void onAfterDraw(GL10 gl);

}
