/*
 * Builds one BarBox per value in the series matrix, placing each box from the primary series axis
 * range, the cross value and the grouping type. It also acts as its own BevelOptions, so the bevel
 * layers get the primary, secondary and depth axes from it. Bar direction decides which axis is
 * primary or secondary, and whether values run along y or x. Prepare, draw, overlay drawing and
 * release first run the base bevel layers, then go to every box.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import android.graphics.Canvas;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.style.model.BarDirection;
import com.lanrobex.office.powerpoint.style.model.ChartType;
import com.lanrobex.office.powerpoint.chart2.ChartAxis;
import com.lanrobex.office.powerpoint.chart2.ScaleRange;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.run.style.StyleRef;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A 3D bar chart series, both bar and column, built from one box per value.
 */
public class BarSeries extends BarChartRenderer implements BevelOptions {

	private Bar3DChart chartData;
	private BarChartHost chartContext;
	/**
	 * Holds one BarBox per (series, category) value, added series by series.
	 */
	private List bars;
	private ChartAxis depthAxis;
	private ChartAxis primaryAxis;
	private ChartAxis secondaryAxis;

	public BarSeries(BarChartHost chartContext, Bar3DChart chartData) {
		// Throws NullPointerException if the chart data has no layout; that list becomes the model
		// returned by getModel.
		super(chartContext, Preconditions.checkNotNull(chartData.getLayout()));
		this.chartContext = chartContext;
		this.chartData = chartData;

		SeriesList model = getModel();
		ChartAxis seriesIndexAxis = Preconditions.checkNotNull(this.chartData.findSeriesGroup());
		ChartAxis primarySeriesAxis = Preconditions.checkNotNull(this.chartData.findPrimarySeries());
		LineSeries secondarySeriesAxis = this.chartData.findSeriesLabels();

		// Column charts use the series group axis as primary; bar charts swap the two axes.
		if (this.chartData.getBarDirection() == BarDirection.Column) {
			primaryAxis = seriesIndexAxis;
			secondaryAxis = primarySeriesAxis;
		} else {
			primaryAxis = primarySeriesAxis;
			secondaryAxis = seriesIndexAxis;
		}
		depthAxis = secondarySeriesAxis;
		this.chartData.getShape();

		bars = new ArrayList();

		double[][] matrix = model.getAllValues();
		ScaleRange range = primarySeriesAxis.getRange(model);
		double maxValue = range.getMax();
		double minValue = range.getMin();
		// Every coordinate below is (v - min) / domain * length. With min 0, max 50 and a width of
		// 200, a value of 20 maps to 80. If max equals min, the domain is zero and coordinates
		// become infinite or NaN.
		double domain = maxValue - minValue;

		BarLayoutSpec layout = chartContext.getLayout();
		BarSizeSpec settings = chartContext.getSettings();

		// Sizes the stacking accumulators, which are indexed by category; in stacked groupings no
		// matrix row may be longer than this.
		int clusterCount = layout.getCategoryCount();
		// Affects placement only in the Clustered grouping, where it sets how many bars share one
		// category slot.
		int seriesCount = layout.getSeriesCount();
		ChartType groupType = this.chartData.getGrouping();

		// basePoint is where the category axis crosses, along the width. With min -10, max 40,
		// cross 0 and a width of 200, it is (0 + 10) / 50 * 200 = 40.
		double crossValue = seriesIndexAxis.valueAt(model);
		float basePoint = (float) ((crossValue - minValue) / domain * settings.getWidth());
		// Running sums per category for stacked groupings, kept apart for positive and negative
		// values so each stacks away from zero on its own side.
		float[] accumulatedPos = new float[clusterCount];
		float[] accumulatedNeg = new float[clusterCount];

		if (this.chartData.getBarDirection() == BarDirection.Column) {
			for (int seriesIndex = 0; seriesIndex < matrix.length; seriesIndex++) {
				double[] clusterArray = matrix[seriesIndex];
				for (int clusterIndex = 0; clusterIndex < clusterArray.length; clusterIndex++) {
					double value = clusterArray[clusterIndex];
					// The color depends only on the series index, so every bar of a series shares
					// one color.
					StyleRef colorRef = chartContext.getColorScheme().getFormatAt(seriesIndex,
							model.getMaxSeriesIndex());
					float clusterX = computeClusterX(groupType, settings, layout, clusterIndex, seriesIndex, seriesCount);
					float labelOffset = computeLabelOffset(groupType, settings, layout, seriesIndex);
					float startY;
					float endY;
					// Non-stacked bars run between the cross point and the value, ordered so start
					// <= end. With cross 0, min 0, max 50 and width 200, a value of 20 gives 0 to
					// 80, and -10 swaps the ends.
					if (groupType != ChartType.Stacked && groupType != ChartType.PercentStacked) {
						if (value >= crossValue) {
							endY = (float) ((value - minValue) / domain * settings.getWidth());
							startY = basePoint;
						} else {
							startY = (float) ((value - minValue) / domain * settings.getWidth());
							endY = basePoint;
						}
					} else {
						// Stacked bars start at the running sum, not at the cross value. Values 10
						// then 15 in one category (min 0, domain 50, width 200) give 0 to 40, then
						// 40 to 100.
						if (value >= 0) {
							startY = (float) ((accumulatedPos[clusterIndex] - minValue) / domain * settings.getWidth());
							endY = (float) ((accumulatedPos[clusterIndex] + value - minValue) / domain * settings.getWidth());
							accumulatedPos[clusterIndex] = (float) (value + accumulatedPos[clusterIndex]);
						} else {
							startY = (float) ((accumulatedNeg[clusterIndex] + value - minValue) / domain * settings.getWidth());
							endY = (float) ((accumulatedNeg[clusterIndex] - minValue) / domain * settings.getWidth());
							accumulatedNeg[clusterIndex] = (float) (value + accumulatedNeg[clusterIndex]);
						}
					}
					// Each box extends back in z from labelOffset by the scaled bar width, and is
					// barWidth wide in x.
					Vertex minCorner = new Vertex(clusterX, startY, labelOffset);
					Vertex maxCorner = new Vertex(clusterX + settings.getBarWidth(), endY, labelOffset - settings.getScaledBarWidth());
					bars.add(new BarBox(this.chartContext, colorRef, minCorner, maxCorner));
				}
			}
		} else {
			// Bar direction: values run along x, scaled by the settings height, and categories run
			// along y. The non-stacked base is the cross value scaled inline.
			for (int seriesIndex = 0; seriesIndex < matrix.length; seriesIndex++) {
				double[] clusterArray = matrix[seriesIndex];
				for (int clusterIndex = 0; clusterIndex < clusterArray.length; clusterIndex++) {
					double value = clusterArray[clusterIndex];
					StyleRef colorRef = chartContext.getColorScheme().getFormatAt(seriesIndex,
							model.getMaxSeriesIndex());
					float clusterY = computeClusterY(groupType, settings, layout, clusterIndex, seriesIndex, seriesCount);
					float labelOffset = computeLabelOffset(groupType, settings, layout, seriesIndex);
					float startX;
					float endX;
					if (groupType != ChartType.Stacked && groupType != ChartType.PercentStacked) {
						if (value >= crossValue) {
							endX = (float) ((value - minValue) / domain * settings.getHeight());
							startX = (float) ((crossValue - minValue) / domain * settings.getHeight());
						} else {
							startX = (float) ((value - minValue) / domain * settings.getHeight());
							endX = (float) ((crossValue - minValue) / domain * settings.getHeight());
						}
					} else {
						if (value >= 0) {
							startX = (float) ((accumulatedPos[clusterIndex] - minValue) / domain * settings.getHeight());
							endX = (float) ((accumulatedPos[clusterIndex] + value - minValue) / domain * settings.getHeight());
							accumulatedPos[clusterIndex] = (float) (value + accumulatedPos[clusterIndex]);
						} else {
							startX = (float) ((accumulatedNeg[clusterIndex] + value - minValue) / domain * settings.getHeight());
							endX = (float) ((accumulatedNeg[clusterIndex] - minValue) / domain * settings.getHeight());
							accumulatedNeg[clusterIndex] = (float) (value + accumulatedNeg[clusterIndex]);
						}
					}
					Vertex minCorner = new Vertex(startX, clusterY, labelOffset);
					Vertex maxCorner = new Vertex(endX, clusterY + settings.getBarWidth(), labelOffset - settings.getScaledBarWidth());
					bars.add(new BarBox(this.chartContext, colorRef, minCorner, maxCorner));
				}
			}
		}
	}

	/**
	 * Gives the front z of a series. In Standard grouping each series gets its own row further
	 * back; other groupings share -gap/2. With gap ratio 0.5 and scaled width 10, the gap is 5, so
	 * Clustered gives -2.5 and Standard series 2 gives -(2.5 + 15 * 2) = -32.5.
	 */
	private static float computeLabelOffset(ChartType groupType, BarSizeSpec settings, BarLayoutSpec layout, int seriesIndex) {
		float result;
		float gap = layout.getGapRatio() * settings.getScaledBarWidth();
		switch (groupType) {
		// Any grouping not listed falls into the shared-row branch.
		default:
		case Clustered:
		case PercentStacked:
		case Stacked:
			result = -(gap * 0.5f);
			break;
		case Standard:
			result = -(gap * 0.5f + (gap + settings.getScaledBarWidth()) * seriesIndex);
			break;
		}
		return result;
	}

	/**
	 * Gives the left x of a bar. Clustered packs seriesCount bars side by side in each category
	 * slot; all other groupings use one bar slot per category. With ratio 1 and barWidth 10 (gap
	 * 10), Clustered with 3 series puts category 1, series 2 at 5 + 40 + 20 = 65, and Standard
	 * puts category 1 at 25.
	 */
	private static float computeClusterX(ChartType groupType, BarSizeSpec settings, BarLayoutSpec layout, int clusterIndex, int seriesIndex, int seriesCount) {
		float result;
		float gap = layout.getGapRatio() * settings.getBarWidth();
		switch (groupType) {
		case PercentStacked:
		case Stacked:
		default:
		case Standard:
			result = gap / 2 + (gap + settings.getBarWidth()) * clusterIndex;
			break;
		case Clustered:
			result = gap / 2 + (gap + settings.getBarWidth() * seriesCount) * clusterIndex + settings.getBarWidth() * seriesIndex;
			break;
		}
		return result;
	}

	/**
	 * Same formula as computeClusterX, used for the category position of horizontal bars.
	 */
	private static float computeClusterY(ChartType groupType, BarSizeSpec settings, BarLayoutSpec layout, int clusterIndex, int seriesIndex, int seriesCount) {
		float result;
		float gap = layout.getGapRatio() * settings.getBarWidth();
		switch (groupType) {
		case PercentStacked:
		case Stacked:
		default:
		case Standard:
			result = gap / 2 + (gap + settings.getBarWidth()) * clusterIndex;
			break;
		case Clustered:
			result = gap / 2 + (gap + settings.getBarWidth() * seriesCount) * clusterIndex + settings.getBarWidth() * seriesIndex;
			break;
		}
		return result;
	}

	@Override
	protected BevelOptions createRenderer() {
		// Returns this object, whose axis fields are assigned only after the base constructor has
		// passed it to the layers.
		return this;
	}

	@Override
	public ChartAxis getPrimaryAxis() {
		return primaryAxis;
	}

	@Override
	public void release() {
		// Boxes are released before the base layers and the monitor.
		for (Iterator iter = bars.iterator(); iter.hasNext();) {
			GlPrimitive renderer = (GlPrimitive) iter.next();
			renderer.release();
		}
		super.release();
	}

	@Override
	public void draw(GL10 gl) {
		// The bevel layers draw first. Back-face culling with counter-clockwise fronts then
		// applies only to the boxes, whose triangle winding sets which faces are back, and it is
		// switched off again afterwards.
		super.draw(gl);
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);
		for (Iterator iter = bars.iterator(); iter.hasNext();) {
			GlPrimitive renderer = (GlPrimitive) iter.next();
			renderer.draw(gl);
		}
		gl.glDisable(GL10.GL_CULL_FACE);
	}

	@Override
	public void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
		for (Iterator iter = bars.iterator(); iter.hasNext();) {
			GlPrimitive renderer = (GlPrimitive) iter.next();
			renderer.drawOverlay(canvas);
		}
	}

	@Override
	public void prepare(GL10 gl) {
		// The base layers prepare first, then each box builds its vertex and index buffers.
		super.prepare(gl);
		for (Iterator iter = bars.iterator(); iter.hasNext();) {
			GlPrimitive renderer = (GlPrimitive) iter.next();
			renderer.prepare(gl);
		}
	}

	@Override
	public ChartAxis getSecondaryAxis() {
		return secondaryAxis;
	}

	@Override
	public ChartAxis getDepthAxis() {
		return depthAxis;
	}

}
