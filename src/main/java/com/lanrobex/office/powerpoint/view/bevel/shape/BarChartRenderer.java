/*
 * Base for 3D bar and column charts, built from three bevel layers: axis, front and side. Each
 * layer gets the same host and series list, and the options from createRenderer. Prepare, draw,
 * overlay drawing and release are passed on to all three layers in a fixed order.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.chart.axis.SeriesList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base class for bar chart in 3D, both bar and column.
 */
public abstract class BarChartRenderer extends GlShape {

	private SideBevel titleLayer;
	private FrontBevel gridLayer;
	private AxisLabelLayout axisLayer;
	private SeriesList model;

	public BarChartRenderer(ChartHost context, SeriesList list) {
		super(context);
		this.model = list;
		// createRenderer runs here, before the subclass constructor body, so an override must not
		// depend on subclass fields; BarSeries returns itself, and its axis fields are assigned
		// only later.
		axisLayer = new AxisLabelLayout(context, createRenderer(), list);
		gridLayer = new FrontBevel(context, createRenderer(), list);
		titleLayer = new SideBevel(context, createRenderer(), list);
	}

	/**
	 * Called three times during construction, once for each layer.
	 */
	protected abstract BevelOptions createRenderer();

	@Override
	public void release() {
		axisLayer.release();
		gridLayer.release();
		titleLayer.release();
		// The base release runs last, after every layer has been released.
		super.release();
	}

	@Override
	public void draw(GL10 gl) {
		// Drawn in side, front, axis order, the reverse of the prepare order below.
		titleLayer.draw(gl);
		gridLayer.draw(gl);
		axisLayer.draw(gl);
	}

	@Override
	public void drawOverlay(Canvas canvas) {
		titleLayer.drawOverlay(canvas);
		gridLayer.drawOverlay(canvas);
		axisLayer.drawOverlay(canvas);
	}

	@Override
	public void prepare(GL10 gl) {
		// The base prepare runs first so the lifecycle monitor is marked before any layer
		// prepares.
		super.prepare(gl);
		axisLayer.prepare(gl);
		gridLayer.prepare(gl);
		titleLayer.prepare(gl);
	}

	protected SeriesList getModel() {
		return model;
	}

}
