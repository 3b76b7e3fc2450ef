/*
 * Builds and draws sets of straight line segments placed at an axis's tick values, using OpenGL ES
 * 1.0 client vertex arrays. prepare asks the subclass for an outer and an inner ChartAxis and
 * takes each one's ScaleRange over bounds. For each axis it builds a major-tick set when
 * isReversed() is true and a minor-tick set when isDeleted() is true. Each set's buffer, vertex
 * count and color go into fields that draw reads later, so prepare must run first; a set never
 * built stays null and draw skips it. Subclasses supply the lengths and PointMappers that place
 * each segment.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.lanrobex.office.powerpoint.chart2.ChartAxis;
import com.lanrobex.office.powerpoint.chart2.ScaleRange;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public abstract class BevelSurface extends GlShape {

	/**
	 * Major-tick lines of the outer axis: buffer, vertex count and color; stays null until prepare
	 * builds it.
	 */
	private FloatBuffer topVertices;
	private int topCount;
	private ColorSpec topPaint;

	/**
	 * Minor-tick lines of the outer axis, in the same form.
	 */
	private FloatBuffer bottomVertices;
	private int bottomCount;
	private ColorSpec bottomPaint;

	/**
	 * Major-tick lines of the inner axis.
	 */
	private FloatBuffer innerVertices;
	private int innerCount;
	private ColorSpec innerPaint;

	/**
	 * Minor-tick lines of the inner axis.
	 */
	private FloatBuffer outerVertices;
	private int outerCount;
	private ColorSpec outerPaint;

	/**
	 * Kept for its color scheme when building and as the argument to applyLineColor when drawing.
	 */
	private CaptionLayout owner;
	protected BevelOptions params;
	protected SeriesList bounds;

	public BevelSurface(CaptionLayout owner, BevelOptions params,
			SeriesList bounds) {
		super(owner);
		this.owner = owner;
		this.params = params;
		this.bounds = bounds;
	}

	/**
	 * Spreads the ticks over getSpan() with the start mapper; the color is the outer axis's line
	 * format, while the bottom set uses its fill format.
	 */
	private void buildTopEdge(ScaleRange range) {
		List list = buildEdgeVertices(range, true, getSpan(),
				createStartMapper());
		topVertices = toFloatBuffer(Vertex.toFloatArray(list));
		topCount = list.size();
		topPaint = getOuterFill().getLineFormat(owner.getColorScheme());
	}

	private void buildBottomEdge(ScaleRange range) {
		List list = buildEdgeVertices(range, false, getSpan(),
				createStartMapper());
		bottomVertices = toFloatBuffer(Vertex.toFloatArray(list));
		bottomCount = list.size();
		bottomPaint = getOuterFill().getFillFormat(owner.getColorScheme());
	}

	/**
	 * Spreads the ticks over getOffset() with the end mapper; the outer set below uses the same
	 * placement with minor ticks and the fill format.
	 */
	private void buildInnerEdge(ScaleRange range) {
		List list = buildEdgeVertices(range, true, getOffset(),
				createEndMapper());
		innerVertices = toFloatBuffer(Vertex.toFloatArray(list));
		innerCount = list.size();
		innerPaint = getInnerFill().getLineFormat(owner.getColorScheme());
	}

	/**
	 * The vertex count is passed to glDrawArrays as is, so each consecutive pair of vertices
	 * becomes one segment.
	 */
	private void drawTopEdge(GL10 gl) {
		if (topVertices != null) {
			applyLineColor(gl, topPaint, owner);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, topVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, topCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	private void drawBottomEdge(GL10 gl) {
		if (bottomVertices != null) {
			applyLineColor(gl, bottomPaint, owner);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, bottomVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, bottomCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	private void drawInnerEdge(GL10 gl) {
		if (innerVertices != null) {
			applyLineColor(gl, innerPaint, owner);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, innerVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, innerCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	private void drawOuterEdge(GL10 gl) {
		if (outerVertices != null) {
			applyLineColor(gl, outerPaint, owner);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, outerVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, outerCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	private void buildOuterEdge(ScaleRange range) {
		List lines = buildEdgeVertices(range, false, getOffset(),
				createEndMapper());
		outerVertices = toFloatBuffer(Vertex.toFloatArray(lines));
		outerCount = lines.size();
		outerPaint = getInnerFill().getFillFormat(owner.getColorScheme());
	}

	/**
	 * Returns two Vertex objects per tick, start then end, so the list size is always even and
	 * pairs up as GL_LINES expects; a range with no ticks gives an empty list.
	 */
	protected List buildEdgeVertices(ScaleRange range, boolean major,
			float span, PointMapper mapper) {

		double a = range.getMin();
		double b = range.getMax();
		double d = b - a;

		Iterator iter;
		if (major) {
			iter = range.getMajorTicks();
		} else {
			iter = range.getMinorTicks();
		}

		List list = new ArrayList();
		while (iter.hasNext()) {
			// value of the grid line
			Double h = (Double) iter.next();
			// Scales the tick into 0..span: min 0, max 100, tick 25 and span 200 give u = 50.
			float u = (float) ((h - a) / d * span);
			list.add(mapper.startPoint(u));
			list.add(mapper.endPoint(u));
		}

		return list;
	}

	@Override
	public void prepare(GL10 gl) {
		super.prepare(gl);

		ChartAxis outer = getOuterFill();
		ChartAxis inner = getInnerFill();

		// A null axis builds none of its sets, and its fields keep whatever they held.
		if (outer != null) {
			ScaleRange or = outer.getRange(bounds);
			if (outer.isReversed()) {
				buildTopEdge(or);
			}
			if (outer.isDeleted()) {
				buildBottomEdge(or);
			}
		}

		if (inner != null) {
			ScaleRange ir = inner.getRange(bounds);
			if (inner.isReversed()) {
				buildInnerEdge(ir);
			}
			if (inner.isDeleted()) {
				buildOuterEdge(ir);
			}
		}
	}

	protected abstract ChartAxis getOuterFill();

	/**
	 * Draws inner-axis sets first, minor before major, then outer-axis sets in the same order.
	 */
	@Override
	public void draw(GL10 gl) {
		drawOuterEdge(gl);
		drawInnerEdge(gl);
		drawBottomEdge(gl);
		drawTopEdge(gl);
	}

	protected abstract PointMapper createStartMapper();

	protected abstract float getSpan();

	protected abstract ChartAxis getInnerFill();

	protected abstract PointMapper createEndMapper();

	protected abstract float getOffset();

}
