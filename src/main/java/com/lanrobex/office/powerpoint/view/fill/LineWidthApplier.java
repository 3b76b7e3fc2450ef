/*
 * Sets the OpenGL line width for a shape outline by using the shape properties' alignment value as
 * an index into the font provider's width table.
 */
package com.lanrobex.office.powerpoint.view.fill;

import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import javax.microedition.khronos.opengles.GL10;

public class LineWidthApplier {

	public void applyLineWidth(GL10 gl,ShapeProperties shapeProperties, ColorResolver colorResolver, FontProvider fontProvider) {
		int alignment = shapeProperties.getAlignment();
		gl.glLineWidth(fontProvider.getWidthAtIndex(alignment));
	}

}
