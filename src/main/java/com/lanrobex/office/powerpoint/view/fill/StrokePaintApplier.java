/*
 * Configures an Android Paint for stroking a shape outline: cap, join, miter limit, width, fill
 * shader or colour, and dash pattern. applyStroke resolves the shape properties from a colour spec
 * and font scheme, optionally wraps the colour resolver with the spec's format colour, and hands
 * off to applyStrokeDetails. Missing properties give a transparent paint. The stroke width taken
 * from the font provider is also the unit for dash lengths.
 */
package com.lanrobex.office.powerpoint.view.fill;

import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.PathDashPathEffect;

import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.Gradient;
import com.lanrobex.office.powerpoint.property.PatternStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.PathSegments;
import com.lanrobex.office.powerpoint.style.model.FillValue;
import com.lanrobex.office.powerpoint.style.model.LineCap;
import com.lanrobex.office.powerpoint.style.model.LineJoin;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.StyleColorOverride;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class StrokePaintApplier {

	private FillPainter strokeFiller = new FillPainter();
	/**
	 * Maps a line cap to Paint's cap; the trailing throw is reached only for a constant not listed
	 * in the switch.
	 */
	public static Cap toPaintCap(LineCap cap) {
		switch (cap) {
		case Flat:
			return Cap.BUTT;
		case Round:
			return Cap.ROUND;
		case Square:
			return Cap.SQUARE;
		}
		throw new IllegalStateException();
	}

	/**
	 * Same mapping for joins; a constant not listed throws IllegalStateException.
	 */
	public static Join toPaintJoin(LineJoin join) {
		switch (join) {
		case Round:
			return Join.ROUND;
		case Bevel:
			return Join.BEVEL;
		case Miter:
			return Join.MITER;
		}
		throw new IllegalStateException();
	}
	
	private PathDashPathEffect createPathDashEffect(FillValue textFillStyle) {
		return null;
	}

	public void applyStroke(Paint paint, ColorSpec colorSpec,
			FontScheme fontScheme, ColorResolver colorResolver,float width, float height, FontProvider fontProvider) {
		ShapeProperties shapeProperties = colorSpec.getShapeProperties(fontScheme);
		BaseColor formatColor = colorSpec.getFormat();
		if (shapeProperties == null) {
			strokeFiller.applyTransparent(paint);
			return;
		} else {			
			if(formatColor != null && formatColor != null) {
				colorResolver = new StyleColorOverride(colorResolver, formatColor);
			}
			applyStrokeDetails(paint, shapeProperties, colorResolver,width,height,fontProvider);
		}
	}
	public void applyStrokeDetails(Paint paint,
		 ShapeProperties shapeProperties,
			ColorResolver colorResolver, float width, float height,FontProvider fontProvider) {
		
	paint.setStrokeCap(toPaintCap(shapeProperties.getGlow()));
	paint.setStrokeJoin(toPaintJoin(shapeProperties.getEffect()));
	// The miter limit is stored in thousandths, so 4000 gives a limit of 4.0.
	paint.setStrokeMiter(shapeProperties.getSortOrder() / 1000f);
	float widthAtIndex = fontProvider.getWidthAtIndex(shapeProperties.getAlignment());
	paint.setStrokeWidth(widthAtIndex);
	
	// The outline fill picks its painter by style class: a texture becomes a solid colour, a
	// gradient is sized to the given width and height, a pattern goes through the font provider,
	// and anything else is transparent.
	FillStyle fillStyle = shapeProperties.getOutline();
	if (fillStyle == null) {
		strokeFiller.applyTransparent(paint);
	} else {
		if (TextureStyle.class.isInstance(fillStyle)) {
			strokeFiller.applySolidFill(paint,
					(TextureStyle) fillStyle,
					colorResolver);
		} else if (Gradient.class.isInstance(fillStyle)) {
			strokeFiller.applyGradientFill(paint, (Gradient) fillStyle,colorResolver, width, height);
		} else if (PatternStyle.class.isInstance(fillStyle)) {
			strokeFiller.applyBlipFill(paint,
					(PatternStyle) fillStyle, colorResolver, fontProvider);
		} else {
			strokeFiller.applyTransparent(paint);
		}
	}

		PathSegments textFlow = shapeProperties.getTextFlow();
		PathDashPathEffect dashPathEffect = createPathDashEffect(shapeProperties.getFillStyle());
		DashPathEffect effect = null;
		// Only segment lists whose class differs from the classes of both constants become a dash.
		// Otherwise the paint's current path effect stays as it is unless a path-dash effect
		// exists.
		if (textFlow != null && //
				!PathSegments.SEGMENTS_1.getClass().isInstance(textFlow)
				&& !PathSegments.NULL_PATH.getClass().isInstance(textFlow)) {
			int[] pathSegments = textFlow.getSegments();
			float[] intervals = new float[pathSegments.length];
			// Segment lengths are multiples of the stroke width, so segments {4, 3} at width 2
			// give intervals {8, 6}.
			for (int i = 0; i != pathSegments.length; ++i) {
				intervals[i] = pathSegments[i] * widthAtIndex;
			}
			effect = new DashPathEffect(intervals, intervals.length);
			if (dashPathEffect == null) {
				paint.setPathEffect(effect);
			} else {
				// When a path-dash effect is also present, it is composed as the outer effect
				// around the dash intervals.
				paint.setPathEffect(new ComposePathEffect(dashPathEffect,effect));
			}
		} else if (dashPathEffect != null) {
			paint.setPathEffect(dashPathEffect);
		} 

	}
}
