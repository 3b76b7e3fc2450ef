/*
 * Fill renderer that leaves GL state untouched; FillState uses it for fill styles other than
 * texture styles.
 */
package com.lanrobex.office.powerpoint.view.fill;

import javax.microedition.khronos.opengles.GL10;

class NoOpFillRenderer implements FillRenderer {

	@Override
	public void onBeforeDraw(GL10 gl) {
	}

	@Override
	public void onAfterDraw(GL10 gl) {
	}

}
