/*
 * Carries a ValueSource as a property value: resolve passes the context through, and matches
 * compares sources by reference, so wrappers around separate ofConstant results never match, even
 * with the same constant.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.PPTContext;

public class ValueSourceWrapper implements PropertyValue {

	private static final long serialVersionUID = 2542034758962672889L;
	private ValueSource source;

	public ValueSourceWrapper(ValueSource source) {
		this.source = source;
	}

	public static ValueSourceWrapper of(ValueSource source) {
		return new ValueSourceWrapper(source);
	}

	public PropertyValue resolve(PPTContext context) {
		return source.resolve(context);
	}

	@Override
	public boolean matches(PropertyValue other) {
		return ValueSourceWrapper.class.isInstance(other) && ((ValueSourceWrapper) other).source == source;
	}

}
