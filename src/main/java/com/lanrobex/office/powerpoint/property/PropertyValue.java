package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

/**
 * A value stored in a property set under a numeric id.
 */
public interface PropertyValue<T> extends Serializable {

	/**
	 * Marks a property as present but without a value; getters report it as missing. It is a
	 * ComplexProperty holding nothing, so slots typed ComplexProperty can hold it.
	 */
	PropertyValue NULL_VALUE = new ComplexProperty(null) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean matches(PropertyValue<?> value) {
			// Identity only: NULL_VALUE never matches another value, even a ComplexProperty that
			// also holds nothing.
			return value == this;
		}

		@Override
		public String toString() {
			return "NULL";
		}
	};

	/**
	 * Compares stored content and is used in place of equals.
	 */
	boolean matches(PropertyValue<?> value);

}
