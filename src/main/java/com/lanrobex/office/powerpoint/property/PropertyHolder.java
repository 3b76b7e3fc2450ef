/*
 * Wraps a ValueResolver as a property value: resolve hands the font scheme to the resolver,
 * getProperty returns its fallback color, and matches compares resolvers by reference, so holders
 * sharing one resolver match.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;

public class PropertyHolder implements PropertyValue {

	private static final long serialVersionUID = -5502424321291399737L;
	private ValueResolver property;

	public PropertyHolder(ValueResolver property) {
		this.property = property;
	}

	public static PropertyHolder of(ValueResolver property) {
		return new PropertyHolder(property);
	}

	public PropertyValue resolve(FontScheme context) {
		return property.resolve(context);
	}

	public BaseColor getProperty() {
		return property.getFallback();
	}

	@Override
	public boolean matches(PropertyValue other) {
		return PropertyHolder.class.isInstance(other) && ((PropertyHolder) other).property == property;
	}
}
