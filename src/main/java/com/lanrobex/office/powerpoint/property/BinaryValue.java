package com.lanrobex.office.powerpoint.property;

import java.util.Arrays;

/**
 * Property value holding raw bytes, such as the picture of a picture bullet.
 */
public class BinaryValue implements PropertyValue {

	private static final long serialVersionUID = 1L;
	private byte[] value;

	public BinaryValue(byte[] value) {
		// The array is kept, not copied.
		this.value = value;
	}

	public byte[] getValue() {
		return value;
	}

	@Override
	public boolean matches(PropertyValue other) {
		// Compares byte content, not array identity; two holders of null also match.
		return other instanceof BinaryValue && Arrays.equals(value, ((BinaryValue) other).value);
	}
}
