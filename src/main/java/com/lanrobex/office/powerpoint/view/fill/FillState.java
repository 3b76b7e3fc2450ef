/*
 * Chooses how a shape is filled when it is drawn with OpenGL ES, from a style reference resolved
 * against the layout's font scheme and colour resolver. An absent or automatic fill style means no
 * fill. A texture style gets a renderer that sets the colour, and any other style gets a renderer
 * that does nothing. Callers check isFilled before wrapping their draw in applyBefore and
 * applyAfter, because both throw when there is no fill.
 */
package com.lanrobex.office.powerpoint.view.fill;

import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.StyleColorOverride;
import com.lanrobex.office.powerpoint.run.style.StyleRef;
import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;

import javax.microedition.khronos.opengles.GL10;

public class FillState {

	private FillRenderer fillRenderer;
	
	private boolean hasFill;

	
	public FillState(StyleRef styleRef, CaptionLayout styleResolver) {
		FillStyle fillStyle = styleRef.resolve(styleResolver.getFontScheme());
		BaseColor color = styleRef.getFormat();
		ColorResolver colorResolver = styleResolver.getColorResolver();
		if(color != null) {
			// Wraps the layout resolver together with the reference's own format colour, so the
			// renderer resolves colours against both.
			colorResolver = new StyleColorOverride(colorResolver, color);
		}
		if(fillStyle == null || AutomaticStyle.class.isInstance(fillStyle)) {
			hasFill = false;
		} else {
			hasFill = true;
			if (TextureStyle.class.isInstance(fillStyle)) {
				fillRenderer = new SolidFillRenderer((TextureStyle) fillStyle, colorResolver);
			} else {
				fillRenderer = new NoOpFillRenderer();
			}
		}
	}
	
	public void applyBefore(GL10 gl) {
		if(!hasFill) throw new IllegalStateException("No Fill");
		fillRenderer.onBeforeDraw(gl);
	}

	public boolean isFilled() {
		return hasFill;
	}

	public void applyAfter(GL10 gl) {
		if(!hasFill) throw new IllegalStateException("No Fill");
		fillRenderer.onAfterDraw(gl);
	}
}
