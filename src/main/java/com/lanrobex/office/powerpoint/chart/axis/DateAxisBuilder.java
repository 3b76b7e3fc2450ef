/*
 * Builder that creates a DateAxis through createAxis and fills its settings by writing the axis's
 * property fields; each setter returns the builder for chaining.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.Side;

import java.io.Serializable;

public class DateAxisBuilder extends AxisBuilder {

	public DateAxisBuilder(int id, int crossAxisId, Side crossingAt) {
		super(id, crossAxisId, crossingAt);
	}

	@Override
	protected DefaultAxis createAxis(int id, int crossAxisId, Side crossingAt) {
		// Delegates to createDateAxis, whose DateAxis return type keeps the setters' casts valid
		// when it is overridden.
		return createDateAxis(id, crossAxisId, crossingAt);
	}

	/**
	 * Setters cast the inherited axis field to DateAxis, so it must hold the object createAxis
	 * returned.
	 */
	public DateAxisBuilder setUnit(DateUnit unit) {
		((DateAxis) axis).unit.setValue(unit);
		return this;
	}

	public DateAxisBuilder setIntervalValue(double intervalValue) {
		((DateAxis) axis).intervalValue
				.setValue((Serializable) Double.valueOf(intervalValue));
		return this;
	}

	public DateAxisBuilder setIntervalCount(int intervalCount) {
		((DateAxis) axis).intervalCount.setValue((Serializable) Integer
				.valueOf(intervalCount));
		return this;
	}

	public DateAxisBuilder setBaseUnit(DateUnit baseUnit) {
		((DateAxis) axis).baseUnit.setValue(baseUnit);
		return this;
	}

	/**
	 * Sets the field that DateAxis.isVisible3 reads; numbers and booleans are boxed before
	 * setValue.
	 */
	public DateAxisBuilder setVisible2(boolean visible) {
		((DateAxis) axis).visible.setValue((Serializable) Boolean
				.valueOf(visible));
		return this;
	}

	public DateAxisBuilder setBaseValue(double baseValue) {
		((DateAxis) axis).baseValue.setValue((Serializable) Double
				.valueOf(baseValue));
		return this;
	}

	protected DateAxis createDateAxis(int id, int crossAxisId, Side crossingAt) {
		return new DateAxis(id, crossAxisId, crossingAt);
	}

	public DateAxisBuilder setMinorUnit(DateUnit minorUnit) {
		((DateAxis) axis).minorUnit.setValue(minorUnit);
		return this;
	}
}
