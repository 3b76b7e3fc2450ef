/*
 * Holds a start and an end, each made of an enum value, a FixedValue mode and a Dimension, set
 * once in the constructor and read through getters.
 */
package com.lanrobex.office.powerpoint.property;

public class BoundedRange implements PropertyValue {

	private static final long serialVersionUID = -4692937602969183538L;
	private EnumProperty startValue;
	private EnumProperty endValue;
	private FixedValue startMode;
	private FixedValue endMode;
	private Dimension startDimension;
	private Dimension endDimension;

	public BoundedRange(EnumProperty startValue, EnumProperty endValue, FixedValue startMode, FixedValue endMode,
			Dimension startDimension, Dimension endDimension) {
		this.startValue = startValue;
		this.endValue = endValue;
		this.startMode = startMode;
		this.endMode = endMode;
		this.startDimension = startDimension;
		this.endDimension = endDimension;
	}

	public EnumProperty getStartValue() {
		return startValue;
	}

	/**
	 * All six parts are compared with ==, not with matches, so two ranges built from distinct but
	 * equal Dimension objects, such as two calls of Dimension.of(UNIT_POINT, 5), do not match,
	 * while shared instances such as Dimension.AUTO or Dimension.EMU_ZERO do; a null part matches
	 * only null.
	 */
	@Override
	public boolean matches(PropertyValue other) {
		boolean result = false;
		if (BoundedRange.class.isInstance(other)) {
			BoundedRange range = (BoundedRange) other;

			if (startValue == range.startValue && endValue == range.endValue && startMode == range.startMode
					&& endMode == range.endMode && startDimension == range.startDimension
					&& endDimension == range.endDimension) {
				result = true;
			}
		}
		return result;
	}

	public EnumProperty getEndValue() {
		return endValue;
	}

	public FixedValue getStartMode() {
		return startMode;
	}

	public FixedValue getEndMode() {
		return endMode;
	}

	public Dimension getStartDimension() {
		return startDimension;
	}

	public Dimension getEndDimension() {
		return endDimension;
	}
}
