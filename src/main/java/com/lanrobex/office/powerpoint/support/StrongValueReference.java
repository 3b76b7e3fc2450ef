/*
 * Keeps a plain field, so the value stays reachable as long as this holder is.
 */
package com.lanrobex.office.powerpoint.support;

class StrongValueReference implements ValueReference {
	private Object value;

	public StrongValueReference(Object value) {
		this.value = value;
	}

	@Override
	public Object get() {
		return value;
	}
}
