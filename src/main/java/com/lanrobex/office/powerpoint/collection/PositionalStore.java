/*
 * Contract for a Serializable store addressed by integer position, with insertion, lookup, range
 * removal and clearing, gap insertion and positional iteration; PositionalList implements it.
 */
package com.lanrobex.office.powerpoint.collection;

import java.io.Serializable;

public interface PositionalStore extends Serializable {
	public void removeRange(int fromPosition, int toPosition);

	public void insert(Object value, int position);

	public boolean isEmpty();

	public int keyAt(int position);

	public int countBetween(int startPosition, int endPosition);

	public PositionIterator listIterator(int position);

	public void clearRange(int startPosition, int endPosition);

	public int lowerKey(int position);

	public void insertGap(int startPosition, int count);

	public Object get(int position);
}
