package com.lanrobex.sdk.word.demo.office.word.table;

/**
 * A node of the document layout model.  Every node provides an iterator for traversing
 * its child nodes.  In this way, a complete layout model can be recursed,
 * and the leaf nodes processed.
 */
public abstract class LayoutNode {

	/**
	 * Values returned by getType. For example, RootNode returns KIND_SECOND, Cell returns
	 * KIND_FOURTH, and HyperlinkField returns a literal 0, which equals KIND_FIRST.
	 */
	public static final int KIND_FIRST = 0;
	public static final int KIND_SECOND = 1;
	public static final int KIND_THIRD = 2;
	public static final int KIND_FOURTH = 3;
	
	/**
	 * Force the node to update internal metrics where necessary
	 */
	public abstract void reset();

	/**
	 * Returns an iterator for visiting the child nodes of this node.
	 * Note that the implementation of this method may or may not provide
	 * a reference to some constituent parts of this node for alteration by
	 * the client code.
	 * 
	 * @param index the position for the iterator to start at in order to traverse this node's sub children
	 * @return an iterator positioned at index
	 */
	public abstract BlockCursor iteratorAt(int index);

	
	/**
	 * Returns a cursor into this node's children, positioned by coordinates
	 * 
	 * @param index the horizontal position within this node
	 * @param length the vertical position within this node
	 * @return a cursor into this nodes children
	 */
	public abstract BlockCursor subIterator(int index, int length);

	/**
	 * Returns the height of this node.
	 * 
	 * @return the height of this node
	 */
	public abstract int getHeight();

	/**
	 * Returns the length of the sub children in this node.
	 * 
	 * @return the char length of the sub children of this node
	 */
	public abstract int getLength();

	/**
	 * Follows the first child of each node down to a leaf and resets that leaf.
	 */
	public final void visit() {
		// A null iterator marks a leaf. Only the first child is followed at each level, so exactly
		// one leaf is reset, or this node itself when it has no children.
		BlockCursor it = iteratorAt(0);
		
		if (it == null) {
			reset ();
		} else if (it.hasNext()) {
			// The cast assumes every child returned by a cursor is a LayoutNode.
			LayoutNode node = (LayoutNode) it.next();
			node.visit();
		}
	}
	
	/**
	 * Performs validation on this node
	 */
	public abstract void validate();

	/**
	 * Returns the kind of this node, one of the KIND_ constants.
	 * 
	 * @return the kind of this node
	 */
	public abstract int getType();

	/**
	 * Returns the maximum width of this node, speaking in pixel terms
	 * 
	 * @return the maximum width of this node in pixels
	 */
	public abstract int getWidth();

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// getLength is called here, so every subclass must be able to report a length at any time.
		return this.getClass().getSimpleName() + 
			": [length = " + this.getLength() + "]";
	}
}
