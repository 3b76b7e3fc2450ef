/*
 * Walks a list of Integer values in order, skipping any value outside getMin to getMax. index
 * points just past the last value returned.
 */
package com.lanrobex.office.powerpoint.support;

import java.util.List;
import java.util.NoSuchElementException;

public class ListIntIterator extends IntIterator {
	private List values;
	private int index;

	ListIntIterator(List values) {
		this.values = values;
		reset();
	}

	@Override
	protected void reset() {
		this.index = 0;
	}

	public Integer nextInt() {
		// Every entry must be an Integer for the cast. With [0, 3, 12, 5], the first call returns
		// 3, the second returns 5, and the third throws.
		for (int i = index; i < values.size(); i++) {
			int intValue = (Integer) values.get(i);

			if (intValue >= getMin() && intValue <= getMax()) {
				index = i + 1;
				return intValue;
			}
		}
		throw new NoSuchElementException();
	}

	@Override
	public boolean hasNext() {
		// Repeats the scan without moving index, so a list whose remaining entries are all out of
		// range reports false.
		if (index < values.size()) {
			for (int i = index; i < values.size(); i++) {
				int intValue = (Integer) values.get(i);

				if (intValue >= getMin() && intValue <= getMax()) {
					return true;
				}
			}

		}
		return false;
	}

	@Override
	public Object next() {
		return nextInt();
	}
}
