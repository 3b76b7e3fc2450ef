package com.lanrobex.office.powerpoint.property;

import java.util.UUID;

/**
 * Property value holding a UUID, such as the id of a connector.
 */
public class GuidProperty implements PropertyValue {

	private static final long serialVersionUID = 1L;
	private UUID value;

	public GuidProperty(UUID value) {
		this.value = value;
	}

	public UUID getValue() {
		return value;
	}

	@Override
	public boolean matches(PropertyValue other) {
		// Only another GuidProperty with an equal UUID matches; the two wrapper objects may
		// differ.
		return other instanceof GuidProperty && value.equals(((GuidProperty) other).value);
	}

	@Override
	public String toString() {
		return "Guid(" + value + ")";
	}
}
