/*
 * Holds a computed scale: its two bounds, the major and minor tick lists, and a log base that
 * AxisScaler sets only for logarithmic scales and leaves null otherwise.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.ScaleRange;

import java.util.Iterator;
import java.util.List;

public class ScaleResult implements ScaleRange {

	private double min;
	private double max;
	private List majorTicks;
	private List minorTicks;
	private Double logBase;

	/**
	 * The upper bound comes first; AxisScaler passes its min variable, which holds the upper end,
	 * in that slot.
	 */
	public ScaleResult(double max, double min, List majorTicks,
			List minorTicks, Double logBase) {
		this.min = min;
		this.max = max;
		this.majorTicks = majorTicks;
		this.minorTicks = minorTicks;
		this.logBase = logBase;
	}

	@Override
	public double getMax() {
		return max;
	}

	@Override
	public double getMin() {
		return min;
	}

	@Override
	public Iterator getMajorTicks() {
		// The iterators and the getMajorTicks2/getMinorTicks2 lists all use the same stored lists,
		// kept by reference.
		return majorTicks.iterator();
	}

	@Override
	public Iterator getMinorTicks() {
		return minorTicks.iterator();
	}

	public List getMajorTicks2() {
		return majorTicks;
	}

	public List getMinorTicks2() {
		return minorTicks;
	}

	public Double getLogBase() {
		return logBase;
	}

}
