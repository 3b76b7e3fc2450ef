/*
 * Bar chart shape holding optional direction, grouping and vary-colors properties set by
 * BarChartBuilder; each getter returns a default when its property is null.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.style.model.BarDirection;
import com.lanrobex.office.powerpoint.style.model.ChartType;
import com.lanrobex.office.powerpoint.element.ChartShape;

public class BarChart extends ChartShape {

	/**
	 * Package-private so the builders in this package can assign it directly.
	 */
	EnumProperty direction;

	EnumProperty grouping;

	BooleanValue varyColors;

	public BarChart(PPTContext context, PrefixedId identifier, String name) {
		super(context, identifier, name);
	}

	public BarDirection getBarDirection() {
		if (direction == null)
			return BarDirection.Column;
		// The stored value must be a BarDirection, or the cast throws.
		return (BarDirection) direction.getValue();
	}

	public ChartType getGrouping() {
		if (grouping == null)
			return ChartType.Clustered;
		// The stored value must be a ChartType; the default when unset is Clustered.
		return (ChartType) grouping.getValue();
	}

	public boolean isVaryColors() {
		// defaults to true when not specified
		if (varyColors == null)
			return true;
		return varyColors.getValue();
	}

}
