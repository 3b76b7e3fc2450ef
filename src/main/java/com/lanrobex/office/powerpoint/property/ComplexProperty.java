/*
 * Wraps a PropertyContainer so that a whole group of properties can be stored under one key; EMPTY
 * wraps the shared empty group.
 */
package com.lanrobex.office.powerpoint.property;

public class ComplexProperty implements PropertyValue<ComplexProperty> {

	private static final long serialVersionUID = 4042258787873969457L;

	public static final ComplexProperty EMPTY = new ComplexProperty(EmptyPropertyGroup.INSTANCE);

	protected PropertyContainer value;

	public ComplexProperty(PropertyContainer argValue) {
		value = argValue;
	}

	public static ComplexProperty of(PropertyContainer value) {
		return new ComplexProperty(value);
	}

	public PropertyContainer getValue() {
		return value;
	}

	/**
	 * Matching uses the containers' equals, so wrappers around distinct but equal containers
	 * match.
	 */
	@Override
	public boolean matches(PropertyValue<?> value) {
		return value instanceof ComplexProperty ? ((ComplexProperty) value).value.equals(this.value) : false;
	}

	@Override
	public String toString() {
		return "[" + value.toString() + "]";
	}
}
