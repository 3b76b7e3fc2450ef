/*
 * Yields consecutive integers from start, at most count of them, clamped to the inherited bounds,
 * 1 to 10 by default.
 */
package com.lanrobex.office.powerpoint.support;

import java.util.NoSuchElementException;

public class CountIntIterator extends IntIterator {
	private int start;
	private int count;
	private int current;

	public CountIntIterator(int start, int count) {
		this.start = start;
		this.count = count;

		// Clamped so the first value is never below getMin; with start 0 and count 5 the upper end
		// is min(4, 10), so the values are 1, 2, 3, 4.
		this.current = Math.max(this.start, getMin());

	}

	@Override
	protected void reset() {
		current = start;
	}

	public Integer nextInt() {
		// reset sets current back to start without clamping, so the minimum is applied again here.
		if (getMin() > current) {
			current = getMin();
		} else if (current > Math.min(start + count - 1, getMax())) {
			throw new NoSuchElementException();
		}
		return current++;
	}

	@Override
	public boolean hasNext() {
		return current <= Math.min(start + count - 1, getMax());
	}

	@Override
	public Object next() {
		return nextInt();
	}
}
