/*
 * Base for chart renderers that draw both on a Canvas and as an OpenGL surface renderer. The
 * constructor reads margins, view angle and scale from the chart's property table before any
 * drawing, using fixed defaults when the table is absent.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.opengl.GLSurfaceView.Renderer;

import com.lanrobex.office.powerpoint.property.FillColorProperties;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.view.drawable.CanvasDrawable;

public abstract class ChartRenderer implements CanvasDrawable, Renderer {

	protected float leftMargin;
	protected float topMargin;
	protected float viewAngle;
	protected float scale;
	protected float padding;

	protected boolean hasAxis;

	public ChartRenderer(ChartShape chart) {
		loadProperties(chart);
	}

	private void loadProperties(ChartShape chart) {
		FillColorProperties properties = chart.getTableData();
		if (properties == null) {
			leftMargin = 15;
			topMargin = 20;
			viewAngle = 30;
			scale = 1f;
		} else {
			// Keys are read with the same defaults as the null branch, so a table lacking a key
			// gives the same value as no table at all.
			leftMargin = properties.getInt(3401, 15);
			topMargin = properties.getInt(3403, 20);
			viewAngle = properties.getInt(3406, 30);
			// Stored as a percentage: 150 gives a scale of 1.5, and the default 100 gives 1.
			scale = properties.getInt(3404, 100) / 100f;
		}
		// Halved in both branches, so the default angle of 30 ends up as 15.
		viewAngle /= 2;
	}

	@Override
	public void draw(Canvas canvas) {

	}

}
