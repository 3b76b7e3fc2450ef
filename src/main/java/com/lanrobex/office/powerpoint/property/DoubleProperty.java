/*
 * Holds a mutable double as a property value, and the of factory hands out the shared ZERO for
 * values near zero.
 */
package com.lanrobex.office.powerpoint.property;

public class DoubleProperty implements PropertyValue<DoubleProperty> {
	private static final long serialVersionUID = -7695244995016343296L;
	private double value;

	public static final DoubleProperty ZERO = new DoubleProperty(0);

	public DoubleProperty(double argValue) {
		setValue(argValue);
	}

	public static DoubleProperty of(double argValue) {
		// Values very close to zero share the ZERO instance.
		return (-0.00001 <= argValue && argValue <= 0.00001) ? ZERO : new DoubleProperty(argValue);
	}

	public double getValue() {
		return value;
	}

	/**
	 * Comparison is exact, so 0.1 + 0.2 does not match 0.3; values within 0.00001 of zero that are
	 * built through of all share ZERO and so match each other.
	 */
	@Override
	public boolean matches(PropertyValue<?> value) {
		// Only DoubleProperty is compared here.
		return value instanceof DoubleProperty ? ((DoubleProperty) value).getValue() == this.getValue() : false;
	}

	public void setValue(double value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return "D(" + value + ")";
	}

}
