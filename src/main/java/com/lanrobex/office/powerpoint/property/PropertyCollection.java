/*
 * Gives typed reads over an abstract lookup. getValue turns the NULL_VALUE marker into null, and
 * each typed getter then either returns its default for null or casts to the expected wrapper,
 * which throws ClassCastException when the stored value has another type.
 */
package com.lanrobex.office.powerpoint.property;

public abstract class PropertyCollection {

	public abstract PropertyValue lookup(int key);

	public final double getDouble(int key, double def) {
		PropertyValue raw = getValue(key);
		return raw != null ? ((ScalarProperty) raw).getDoubleValue() : def;
	}

	public final int getInt(int key, int def) {
		PropertyValue raw = getValue(key);
		return raw != null ? ((IntProperty) raw).getValue() : def;
	}

	public final PropertyValue getValue(int key) {
		PropertyValue result = lookup(key);
		return result == PropertyValue.NULL_VALUE ? null : result;
	}

	public final boolean getBoolean(int key, boolean def) {
		PropertyValue raw = getValue(key);
		return raw != null ? ((BooleanValue) raw).getValue() : def;
	}

	public PropertyValue getOrDefault(int key) {
		return getValue(key);
	}

}
