/*
 * Counts from getMin through getMax, 1 to 10 unless overridden, returning one value per call.
 */
package com.lanrobex.office.powerpoint.support;

import java.util.NoSuchElementException;

public class SimpleIntIterator extends IntIterator {
	private int current;

	public SimpleIntIterator() {
		reset();
	}

	@Override
	protected void reset() {
		current = getMin();
	}

	/**
	 * Throws once current passes getMax; only reset starts the count again from getMin.
	 */
	public Integer nextInt() {
		if (current > getMax()) {
			throw new NoSuchElementException();
		}
		return current++;
	}

	@Override
	public boolean hasNext() {
		return current <= getMax();
	}

	@Override
	public Object next() {
		return nextInt();
	}
}
