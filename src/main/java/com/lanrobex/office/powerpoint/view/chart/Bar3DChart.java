/*
 * Holds a 3D bar chart with optional gap width, overlap, bar shape and up to three axis ids, all
 * assigned by Bar3DChartBuilder. Getters replace an unset property with a default: 150 for both
 * gap width and overlap, Box for the shape. The three find methods scan the series, category and
 * label lists in the same way and keep the last entry whose tick count equals any set axis id.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxis;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;

import java.util.List;

public class Bar3DChart extends BarChart {

	IntProperty gapWidth;

	IntProperty overlap;

	EnumProperty shape;

	IntProperty axisId1;
	IntProperty axisId2;
	/**
	 * axisId1 and axisId2 are read without a null check in every find method, so they must be set
	 * before a find runs over a non-empty list; axisId3 may be null and is then skipped.
	 */
	IntProperty axisId3;

	public Bar3DChart(PPTContext context, PrefixedId identifier, String name) {
		super(context, identifier, name);
	}

	public int getGapWidth() {
		if (gapWidth != null)
			return gapWidth.getValue();
		return 150;
	}

	public int getOverlap() {
		if (overlap != null)
			return overlap.getValue();
		return 150;
	}

	public Shape3D getShape() {
		if (shape == null)
			return Shape3D.Box;
		// The stored value must be a Shape3D, or the cast throws ClassCastException.
		return (Shape3D) shape.getValue();
	}

	public AxisSeries findPrimarySeries() {
		List<AxisSeries> list = getSeriesList();
		if (getSeriesList() != null) {
			AxisSeries found = null;
			for (AxisSeries line : list) {
				// With axis ids 10 and 20, no third id, and series tick counts 20, 5, 10, the loop
				// keeps the third series, because each later match replaces the earlier one.
				if (axisId1.getValue() == line.getTickCount() || axisId2.getValue() == line.getTickCount() || axisId3 != null && axisId3.getValue() == line.getTickCount()) {
					found = line;
				}
			}
			return found;
		}
		return null;
	}

	/**
	 * Returns the last category axis whose id matches one of this chart's
	 * axis ids.
	 *
	 */
	public LabelAxis findSeriesGroup() {
		List<LabelAxis> list = getCategories();
		if (getCategories() != null) {
			LabelAxis value = null;
			for (LabelAxis axis : list) {
				if (axisId1.getValue() == axis.getTickCount() || axisId2.getValue() == axis.getTickCount() || axisId3 != null && axisId3.getValue() == axis.getTickCount()) {
					value = axis;
				}
			}
			return value;
		}
		return null;
	}

	/**
	 * Same last-match scan as the two methods above, here over the label list.
	 */
	public LineSeries findSeriesLabels() {
		List<LineSeries> list = getLabels();
		if (getLabels() != null) {
			LineSeries value = null;
			for (LineSeries axis : list) {
				if (axisId1.getValue() == axis.getTickCount() || axisId2.getValue() == axis.getTickCount() || axisId3 != null && axisId3.getValue() == axis.getTickCount()) {
					value = axis;
				}
			}
			return value;
		}
		return null;
	}

	public IntProperty getAxisId1() {
		return axisId1;
	}

	public IntProperty getAxisId2() {
		return axisId2;
	}

	public IntProperty getAxisId3() {
		return axisId3;
	}

}
