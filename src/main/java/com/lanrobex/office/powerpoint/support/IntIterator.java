/*
 * Base for bounded integer iterators: subclasses read getMin and getMax, 1 and 10 unless
 * overridden, and removal is refused.
 */
package com.lanrobex.office.powerpoint.support;

import java.util.Iterator;

public abstract class IntIterator implements Iterator {

	protected int getMin() {
		return 1;
	}

	protected int getMax() {
		return 10;
	}

	protected abstract void reset();

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
