/*
 * Immutable boolean property value with two shared instances; the private constructor means of
 * always returns TRUE_VALUE or FALSE_VALUE.
 */
package com.lanrobex.office.powerpoint.property;

public class BooleanValue implements PropertyValue {

	private static final long serialVersionUID = -6374888759609958314L;
	public final static BooleanValue FALSE_VALUE = new BooleanValue(false);
	public final static BooleanValue TRUE_VALUE = new BooleanValue(true);
	private boolean value;

	private BooleanValue(boolean value) {
		this.value = value;
	}

	public static BooleanValue of(boolean value) {
		return value ? TRUE_VALUE : FALSE_VALUE;
	}

	public boolean getValue() {
		return value;
	}

	/**
	 * Compares the wrapped flags; a value of any other type, or null, gives false.
	 */
	@Override
	public boolean matches(PropertyValue other) {
		return (other instanceof BooleanValue) && value == ((BooleanValue) other).value;
	}

	@Override
	public String toString() {
		return value ? "TRUE" : "FALSE";
	}

}
