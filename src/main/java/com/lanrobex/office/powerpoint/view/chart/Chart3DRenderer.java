package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.opengl.GLU;

import com.lanrobex.office.powerpoint.style.model.BarDirection;
import com.lanrobex.office.powerpoint.style.model.ChartType;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.view.bevel.shape.BarChartContext;
import com.lanrobex.office.powerpoint.view.bevel.shape.BarChartHost;
import com.lanrobex.office.powerpoint.view.bevel.shape.BarLayoutSpec;
import com.lanrobex.office.powerpoint.view.bevel.shape.BarSeries;
import com.lanrobex.office.powerpoint.view.bevel.shape.BarSizeSpec;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Chart3DRenderer extends ChartRenderer implements BarLayoutSpec, BarSizeSpec {

	private int viewWidth;
	private int viewHeight;

	private int categoryCount;

	private int seriesCount;

	private float width;
	private float height;
	private float depth;

	private float gapRatio;
	private float overlapRatio;

	private float barWidth;
	private float scaledBarWidth;

	private Bar3DChart chart;
	private BarChartHost viewport;

	private BarSeries sceneRenderer;

	public Chart3DRenderer(Bar3DChart s, CaptionLayout captionLayout) {
		super(s);
		this.chart = s;
		this.viewport = new BarChartContext(captionLayout, this, this);
		loadMetrics();
	}

	private void loadMetrics() {
		this.overlapRatio = ((float)chart.getOverlap() / 100f);
		this.gapRatio = ((float)chart.getGapWidth() / 100f);
		SeriesList layout = chart.getLayout();
		// Both counts are divisors in onSurfaceChanged. With zero series or zero labels the bar
		// width becomes infinite or NaN.
		seriesCount = layout.getSeries().size();
		categoryCount = layout.getLongestLabels().length;
	}

	@Override
	public float getWidth() {
		return this.width;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// sceneRenderer is only created in onSurfaceChanged, so drawing earlier throws a
		// NullPointerException.
		sceneRenderer.drawOverlay(canvas);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Clear screen and depth buffer
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Clear depth value
		gl.glClearDepthf(1.0f);
		// Load identity model view matrix
		gl.glLoadIdentity();
		sceneRenderer.draw(gl);
		gl.glDisable(GL10.GL_LIGHTING);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
		BarDirection direction = chart.getBarDirection();
		ChartType type = chart.getGrouping();
		this.width = viewWidth;
		this.height = viewHeight;
		if (direction == BarDirection.Column) {
			// Each category gets an equal slice of the axis length. For example, 600 px over 4
			// categories is 150 px.
			this.barWidth = width / (float) categoryCount;
		} else {
			this.barWidth = height / (float) categoryCount;
		}
		if (type == ChartType.Standard || type == ChartType.Stacked || type == ChartType.PercentStacked) {
			// For standard and stacked groupings one bar fills a slot plus its gap: 150 / (1 +
			// 1.5) = 60.
			this.barWidth /= (1 + gapRatio);
		} else {
			// Otherwise the series sit side by side and share one gap: 150 / (3 + 1.5) ≈ 33.3.
			this.barWidth /= seriesCount + gapRatio;
		}
		this.scaledBarWidth = barWidth * scale;
		if (type == ChartType.Standard) {
			// For standard grouping the series are placed one behind another in depth, so the
			// depth grows with the series count.
			this.depth = scaledBarWidth * seriesCount * (1 + overlapRatio);
		} else {
			this.depth = (1 + overlapRatio) * scaledBarWidth;
		}
		// To define a viewport, one simply specifies the corners of the
		// viewport parallel to the x- and y-axes.
		gl.glViewport(0, 0, viewWidth, viewHeight);
		// set the coordinate system
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// ensure the matrix mode is the identity matrix
		gl.glLoadIdentity();

		// Create a new perspective projection matrix based on the
		// specified parameters and multiply this matrix with the current
		// matrix.
		float fovy = viewAngle;

		// Calculate distance of camera to fit whole object.
		float eyeY = viewHeight / 2f;
		float eyeX = viewWidth / 2f;
		// Camera distance at which half the view height fills half the field of view. For example,
		// with a height of 400 and fovy of 15, the distance is 200 / tan(7.5°) ≈ 1519.
		float eyeZ = (float) (eyeY / Math.tan(Math.toRadians(fovy / 2))) ;
		// The clip planes sit 10 units either side of the chart's depth range, so the front and
		// back faces are not cut off.
		GLU.gluPerspective(gl, fovy, (float) viewWidth / viewHeight, eyeZ - 10f, depth + eyeZ + 10f);

		// Center of view
		GLU.gluLookAt(gl, eyeX, eyeY, eyeZ, //eye
				eyeX, eyeY, 0, // center
				0f, 1f, 0f); // up
		// select the modelview matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// ensure the modelview matrix is the identity matrix
		gl.glLoadIdentity();
		// The scene is rebuilt on every surface change so it picks up the sizes just computed.
		sceneRenderer = new BarSeries(viewport, chart);
		sceneRenderer.prepare(gl);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Set color's clear-value to transparent white
		gl.glClearColor(1, 1, 1, 0);
		gl.glShadeModel(GL10.GL_SMOOTH);
		// Clear depth buffer to farthest value
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_BLEND);
		//Enables depth-buffer for hidden surface removal
		gl.glEnable(GL10.GL_DEPTH_TEST);
		//The type of depth testing to do
		gl.glDepthFunc(GL10.GL_LEQUAL);
		//No preference for perspective correction
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_DONT_CARE);
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public float getDepth() {
		return depth;
	}

	@Override
	public int getSeriesCount() {
		return seriesCount;
	}

	@Override
	public int getCategoryCount() {
		return categoryCount;
	}

	@Override
	public float getBarWidth() {
		return barWidth;
	}

	@Override
	public float getScaledBarWidth() {
		return scaledBarWidth;
	}

	@Override
	public float getGapRatio() {
		return gapRatio;
	}

	@Override
	public float getOverlapRatio() {
		return overlapRatio;
	}

}
