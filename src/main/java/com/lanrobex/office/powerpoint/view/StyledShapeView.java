/*
 * Draws a blip-fill shape with a fill built from a LineStyle value. computeMatrix rebuilds a
 * ValueChain from the shape's reset() result before running the base computation. updateFillPaint
 * lets the base set up the paint, then has FillPainter apply that style sized to the scaled box.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Paint;

import com.lanrobex.office.powerpoint.element.BlipFillShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property.LineStyle;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class StyledShapeView extends AbstractShapeView {

	private ValueChain valueChain;

	public StyledShapeView(FontProvider context, ShapeBase slide, BlipFillShape shape, ShapeRenderer scale) {
		super(context, slide, shape, scale);
	}
	
	@Override
	protected void updateFillPaint(Paint paint) {		
		super.updateFillPaint(paint);
		// The chain never gets a parent here, so this is the value from the most recent
		// computeMatrix call.
		LineStyle style = (LineStyle)this.valueChain.getValue();
		FillPainter painter = new FillPainter();
		painter.applyFillStyle(paint, style, getSlide().getColorResolver(), getScaledWidth(), getScaledHeight(),
				getSlide().getContext(), getContext());
	}
	
	@Override
	protected void computeMatrix() {
		// The value chain must exist before the base class uses it.
		this.valueChain = new ValueChain(((BlipFillShape)getShape()).reset());
	
		super.computeMatrix();
	}

}
