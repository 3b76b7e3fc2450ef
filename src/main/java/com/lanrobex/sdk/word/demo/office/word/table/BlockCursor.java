package com.lanrobex.sdk.word.demo.office.word.table;

import java.util.ListIterator;

/**
 * A ListIterator over layout nodes that also tracks length and height offsets. Edits made through
 * it can then keep the owning node's totals in step.
 */
public interface BlockCursor extends ListIterator {

	/**
	 * Returns a copy of this iterator positioned on the present cursor
	 * 
	 * @return a copy of this iterator 
	 */
	BlockCursor copyAtCursor();

	/**
	 * Adjust the stored length of the node last returned by this iterator.
	 * 
	 * @param delta the amount to adjust the length by
	 */
	void adjustLength(int delta);

	/**
	 * Adjust the stored height of the node last returned by this iterator.
	 * A nonzero first argument also invalidates the cached maximum width.
	 */
	void adjustSize(int length, int height);

	/**
	 * Returns the layout node without advancing the iterator position
	 * This operation will see the iterator revert to its original position
	 * after the call.
	 *  
	 * @return the current node for an iterator
	 */
	LayoutNode peek();

	/**
	 * Returns the offset into the root node for this iterator
	 * 
	 * @return the offset into the node range
	 */
	int getCursorLength();
	/**
	 * Returns the height offset in the root node for this iterator
	 * 
	 * @return the pixel offset into the node range
	 */
	int getCursorHeight();
}
