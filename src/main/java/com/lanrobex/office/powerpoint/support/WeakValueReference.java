/*
 * Holds its value through a WeakReference, so get returns null once the value is collected.
 */
package com.lanrobex.office.powerpoint.support;

import java.lang.ref.WeakReference;

class WeakValueReference implements ValueReference {
	private WeakReference reference;

	public WeakValueReference(Object value) {
		this.reference = new WeakReference(value);
	}

	@Override
	public Object get() {
		return reference.get();
	}
}
