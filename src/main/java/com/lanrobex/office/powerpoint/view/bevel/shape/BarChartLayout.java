/*
 * Abstract base for bar layout providers that keeps the bar direction, grouping type and bar
 * layout spec passed at construction in private fields.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.style.model.BarDirection;
import com.lanrobex.office.powerpoint.style.model.ChartType;

public abstract class BarChartLayout implements BarLayoutProvider {

	private BarLayoutSpec layout;
	private BarDirection direction;
	private ChartType grouping;

	public BarChartLayout(BarDirection barDirection, ChartType grouping, BarLayoutSpec layout) {
		this.direction = barDirection;
		this.grouping = grouping;
		this.layout = layout;
	}

}
