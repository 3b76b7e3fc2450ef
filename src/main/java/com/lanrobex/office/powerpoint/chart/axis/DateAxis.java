/*
 * Date-type axis whose unit, interval, base and visibility settings live in property objects that
 * DateAxisBuilder writes directly through package access. Its range ignores dates and comes from
 * AxisScaler.computeIndexScale, one position per label.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.ScaleRange;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.attributes.BooleanProperty;
import com.lanrobex.office.powerpoint.attributes.DoubleProperty;
import com.lanrobex.office.powerpoint.attributes.EnumProperty;
import com.lanrobex.office.powerpoint.attributes.IntegerProperty;

public class DateAxis extends DefaultAxis {

	BooleanProperty visible = BooleanProperty.create();

	IntegerProperty intervalCount = IntegerProperty.create();

	/**
	 * unit, baseUnit and minorUnit are each created through EnumProperty.of with DateUnit.Days.
	 */
	EnumProperty unit = EnumProperty.of(null, DateUnit.Days);

	DoubleProperty intervalValue = DoubleProperty.create();

	EnumProperty baseUnit = EnumProperty.of(null, DateUnit.Days);

	DoubleProperty baseValue = DoubleProperty.create();

	EnumProperty minorUnit = EnumProperty.of(null, DateUnit.Days);

	protected DateAxis(int id, int crossAxisId, Side crossingAt) {
		super(id, crossAxisId, crossingAt);
	}

	public DateUnit getMinorUnit() {
		return (DateUnit) minorUnit.resolve();
	}

	@Override
	public ScaleRange getRange(SeriesList series) {
		// The inherited legacy scale must be an AxisScaler, or the cast throws ClassCastException.
		return ((AxisScaler) super.getLegacyScale()).computeIndexScale(series);
	}

	public boolean isVisible3() {
		// The cast unboxes the resolved value, so resolve() must yield a non-null value here, as
		// in the other primitive getters.
		return (Boolean) visible.resolve();
	}

	public int getIntervalCount() {
		return (Integer) intervalCount.resolve();
	}

	public DateUnit getUnit() {
		return (DateUnit) unit.resolve();
	}

	public double getIntervalValue() {
		return (Double) intervalValue.resolve();
	}

	public DateUnit getBaseUnit() {
		return (DateUnit) baseUnit.resolve();
	}

	public double getBaseValue() {
		return (Double) baseValue.resolve();
	}
}
