/*
 * Int property value with no setter; of returns the shared ZERO for 0 and a new instance
 * otherwise, and matches compares the ints, so equal values match whether shared or not.
 */
package com.lanrobex.office.powerpoint.property;

public class IntProperty implements PropertyValue {

	private static final long serialVersionUID = 1296675675981097084L;

	public static final IntProperty ZERO = new IntProperty(0);

	public static IntProperty of(int value) {
		if (value == 0) {
			return ZERO;
		} else {
			return new IntProperty(value);
		}
	}

	private int value;

	public IntProperty(int value) {
		super();
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	@Override
	public boolean matches(PropertyValue other) {
		return other instanceof IntProperty && value == ((IntProperty) other).value;
	}

	public String toString() {
		return "I" + "(" + value + ")"; 
	}
	
}
