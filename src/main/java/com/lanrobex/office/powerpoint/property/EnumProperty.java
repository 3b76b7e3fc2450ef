/*
 * Wraps one enum constant as a property value; the raw types let it hold any enum.
 */
package com.lanrobex.office.powerpoint.property;

public class EnumProperty<T extends Enum> implements PropertyValue {
	private static final long serialVersionUID = -4547748102341670800L;
	protected T value;

	public EnumProperty(T argValue) {
		value = argValue;
	}

	public static <T extends Enum> EnumProperty<T> of(T value) {
		return new EnumProperty<T>(value);
	}

	public T getValue() {
		return value;
	}

	/**
	 * compareTo returns 0 only for the same constant, so two values match only when they hold that
	 * constant.
	 */
	@Override
	public boolean matches(PropertyValue value) {
		return value instanceof EnumProperty ? this.value.compareTo(((EnumProperty) value).value) == 0: false;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
