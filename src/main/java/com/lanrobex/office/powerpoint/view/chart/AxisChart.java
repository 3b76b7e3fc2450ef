/*
 * Holds a bar chart tied to two axis ids, plus gap width and overlap, each stored as an optional
 * property that AxisChartBuilder assigns directly. Getters turn an unset gap width or overlap into
 * a default, while the axis-id getters throw when their id is unset. The two find methods scan the
 * inherited series and category lists and compare each entry's tick count with both axis ids.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxis;

import java.util.List;

public class AxisChart extends BarChart implements AxisGroup {

	/**
	 * Null when the builder got no gap width; getGapWidth then reports 150, while an unset overlap
	 * reports 0.
	 */
	IntProperty gapWidth;

	IntProperty overlap;

	IntProperty primaryAxisId;

	IntProperty secondaryAxisId;

	/**
	 * Assigned only by AxisChartBuilder and read here only through getPrimaryGroup.
	 */
	AxisChart primaryGroup;

	AxisChart secondaryGroup;

	public AxisChart(PPTContext context, PrefixedId identifier, String name) {
		super(context, identifier, name);
	}

	public int getGapWidth() {
		if (gapWidth == null)
			return 150;
		return gapWidth.getValue();
	}

	public int getOverlap() {
		if (overlap == null)
			return 0;
		return overlap.getValue();
	}

	/**
	 * Get the first axis id; it must be set.
	 *
	 */
	public int getPrimaryAxisId() {
		if (primaryAxisId == null)
			throw new RuntimeException("Axis id can't be empty");
		return primaryAxisId.getValue();
	}

	/**
	 * Get the second axis id; it must be set.
	 *
	 */
	public int getSecondaryAxisId() {
		if (secondaryAxisId == null)
			throw new RuntimeException("Axis id can't be empty");
		return secondaryAxisId.getValue();
	}

	/**
	 * A later match overwrites an earlier one: with axis ids 3 and 9 and series tick counts 3, 7,
	 * 3, the third series is returned. Both axis ids are read inside the loop, so an unset id
	 * throws only when the list has at least one entry; a null or empty list returns null.
	 */
	public AxisSeries findSeriesOnAxes() {
		List<AxisSeries> list = getSeriesList();
		if (getSeriesList() != null) {
			AxisSeries found = null;
			for (AxisSeries line : list) {
				if (getPrimaryAxisId() == line.getTickCount() || getSecondaryAxisId() == line.getTickCount()) {
					found = line;
				}
			}
			return found;
		}
		return null;
	}

	/**
	 * Returns the last category axis whose id matches one of this chart's
	 * two axis ids.
	 *
	 */
	public LabelAxis findGroupsOnAxes() {
		List<LabelAxis> list = getCategories();
		if (getCategories() != null) {
			LabelAxis value = null;
			for (LabelAxis axis : list) {
				if (getPrimaryAxisId() == axis.getTickCount() || getSecondaryAxisId() == axis.getTickCount())
					value = axis;
			}
			return value;
		}
		return null;
	}

	public AxisChart getPrimaryGroup() {
		return primaryGroup;
	}

	public AxisChart getSecondaryGroup() {
		return secondaryGroup;
	}

}
