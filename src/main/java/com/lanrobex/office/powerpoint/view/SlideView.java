/*
 * Holds the three ConnectorShapeView layers of one slide and draws an optional background fill,
 * then each layer in order. The slide size comes from getCharAdvance on the margin-left and
 * margin-right attributes. The "actual" size comes from getRunAdvance and is what PresentationView
 * uses for its fit scale. The background rectangle is cached in bounds and recomputed only at
 * construction and in refresh.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.StyleColorOverride;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;

public class SlideView {
	private PPTContext                context;

	private Rect bounds;
	
	private ConnectorShapeView        masterLayer;
	private ConnectorShapeView        layoutLayer;
	private ConnectorShapeView        slideLayer;  
	private Paint paint;
	
	public PPTContext getContext() {
		return this.context;
	}

	public SlideView(PPTContext context, ConnectorShapeView master, ConnectorShapeView layout, ConnectorShapeView slide) {
		this.context = context;
		this.masterLayer = master;
		this.layoutLayer = layout;
		this.slideLayer = slide;
		this.updateBounds();
		this.paint = new Paint();
	}
	
	private void updateBounds() {
		// bounds is cached, whereas getSlideWidth recomputes on every call, so the background
		// rectangle follows a scale change only after refresh.
		final float width = this.slideLayer.getContext().getCharAdvance(this.context.getShapeAttributes().getMarginLeft());
		final float height = this.slideLayer.getContext().getCharAdvance(this.context.getShapeAttributes().getMarginRight());
		this.bounds = new Rect(0, 0, (int) width, (int) height);
	}

	private FillStyle background;
	private BaseColor    backgroundStyle;

	private SpannableStringBuilder note;

	protected void drawLayers(Canvas canvas) {

		// Each save/restore pair keeps a layer's transforms and clips from reaching the next
		// layer.
		canvas.save();
		if (this.background != null) {
			this.drawBackground(canvas, this.background);
		}

		canvas.restore();
		canvas.save();
		this.masterLayer.draw(canvas);
		canvas.restore();
		canvas.save();
		this.layoutLayer.draw(canvas);
		canvas.restore();
		canvas.save();
		this.slideLayer.draw(canvas);
		canvas.restore();
	}

	public void drawBackground(Canvas canvas, FillStyle background) {
		ColorResolver colorResolver = this.slideLayer.getSlide().getColorResolver();
		// When a background style is set, colors are resolved through an override wrapped around
		// the slide's resolver.
		if (this.backgroundStyle != null) {
			colorResolver = new StyleColorOverride(colorResolver, this.backgroundStyle);
		}
		// The paint is configured for a fill spanning the slide size, then the cached bounds
		// rectangle is filled with it.
		new FillPainter().applyFillStyle(this.paint, background, colorResolver, this.getSlideWidth(), this.getSlideHeight(), this.context, this.slideLayer.getContext());
		canvas.drawRect(this.bounds, this.paint);
	}
	
	public void setNote(SpannableStringBuilder note) {
		this.note = note;
	}

	public void setBackground(FillStyle fill, BaseColor fillStyle) {
		this.background = fill;
		this.backgroundStyle = fillStyle;
	}

	public boolean hitTest(Matrix matrix, float[] points) {
		// Always reports no hit, whatever the matrix and points.
		return false;
	}

	public int getSlideWidth() {
		return (int) this.slideLayer.getContext().getCharAdvance(this.context.getShapeAttributes().getMarginLeft());
	}

	public int getSlideHeight() {
		return (int) this.slideLayer.getContext().getCharAdvance(this.context.getShapeAttributes().getMarginRight());
	}
	
	public void refresh() {
		this.masterLayer.updateMatrix();
		this.layoutLayer.updateMatrix();
		this.slideLayer.updateMatrix();
		this.updateBounds();
	}
	
	/**
	 * PresentationView calls this when the view detaches and when it swaps slides.
	 */
	public void release() {
		this.masterLayer.release();
		this.layoutLayer.release();
		this.slideLayer.release();
	}
	
	public int getActualSlideHeight() {
		// PresentationView divides the view size by these actual dimensions to get its fit scale.
		return (int) this.slideLayer.getContext().getRunAdvance(this.context.getShapeAttributes().getMarginRight());
	}
	
	public int getActualSlideWidth() {
		return (int) this.slideLayer.getContext().getRunAdvance(this.context.getShapeAttributes().getMarginLeft());
	}
	
	public Bitmap getCapture() {
		// Draws at the current scale; unlike PresentationView.getCapture, this neither changes the
		// scale nor catches OutOfMemoryError.
		Bitmap result = Bitmap.createBitmap(this.getSlideWidth(), this.getSlideHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		this.drawLayers(canvas);
		
		return result;
	}

	public SpannableStringBuilder getNote() {
		return note;
	}
}
