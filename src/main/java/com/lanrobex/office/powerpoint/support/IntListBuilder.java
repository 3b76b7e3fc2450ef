/*
 * Collects ints in insertion order, duplicates kept, and hands this same list to each
 * ListIntIterator it builds, so later adds show up in earlier iterators.
 */
package com.lanrobex.office.powerpoint.support;

import java.util.ArrayList;
import java.util.List;

public class IntListBuilder {
	List values = new ArrayList();

	public IntListBuilder add(int value) {
		values.add(value);
		return this;
	}

	public ListIntIterator build() {
		return new ListIntIterator(values);
	}
}
