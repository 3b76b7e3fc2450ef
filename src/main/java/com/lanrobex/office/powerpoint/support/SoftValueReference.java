/*
 * Holds its value through a SoftReference, so get may return null after the garbage collector
 * clears it.
 */
package com.lanrobex.office.powerpoint.support;

import java.lang.ref.SoftReference;

class SoftValueReference implements ValueReference {
	private SoftReference reference;

	public SoftValueReference(Object value) {
		this.reference = new SoftReference(value);
	}

	@Override
	public Object get() {
		return reference.get();
	}
}
