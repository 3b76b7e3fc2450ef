/*
 * Sets the OpenGL current colour from a texture fill style before a shape draws, and leaves that
 * colour in place afterwards.
 */
package com.lanrobex.office.powerpoint.view.fill;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.support.ColorResolver;

import javax.microedition.khronos.opengles.GL10;

class SolidFillRenderer implements FillRenderer {

	private ColorResolver colorSource;
	
	private TextureStyle fillSource;
	

	SolidFillRenderer(TextureStyle fillStyle, ColorResolver colorResolver) {
		this.fillSource = fillStyle;
	  this.colorSource = colorResolver;
	}
	@Override
	public void onBeforeDraw(GL10 gl) {
		int colorValue = fillSource.getValue().applyTransforms(colorSource);
    // Each 0-255 channel is scaled to 0..1, so 0xFF8040 gives 1.0, about 0.502 and about 0.251.
    // Alpha is always 1, so any alpha in the resolved value is dropped.
    gl.glColor4f(Color.red(colorValue) / 255.0f, Color.green(colorValue) / 255.0f, Color.blue(colorValue) / 255.0f,1);
	}

	@Override
	public void onAfterDraw(GL10 gl) {
	}

}
