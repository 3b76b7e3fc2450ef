package com.lanrobex.office.powerpoint.collection;

import java.util.ListIterator;

/**
 * A list iterator that can also report the global position of the element it points at.
 */
public interface PositionIterator extends ListIterator {

	/**
	 * Returns the item's position.
	 */
	public int position();

}
