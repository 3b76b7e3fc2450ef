/*
 * A list iterator over layout nodes that also reports start offsets and lets callers grow the
 * current node's length and height.
 */
package com.lanrobex.office.powerpoint.view.table;

import java.util.ListIterator;

public interface LayoutIterator extends ListIterator {

	LayoutNode current();

	LayoutIterator copy();

	void growLength(int delta);

	void growLengthAndWidth(int lengthDelta, int widthDelta);

	int startWidth();

	int startLength();

}
