package com.lanrobex.office.powerpoint.view.table;

/**
 * A layout node is a node in a layout tree. A layout tree represents the layout
 * of a range of consecutive paragraphs, starting at the beginning of the first
 * and ending at the end of the last.
 */
public abstract class LayoutNode {

	public static final int ALIGN_LEFT = 0;

	public static final int ALIGN_CENTER = 1;

	public static final int ALIGN_RIGHT = 2;

	public static final int ALIGN_JUSTIFY = 3;

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getLength();

	public abstract int getDepth();

	public abstract void validate();

	protected abstract void release();

	public abstract LayoutIterator childIteratorFrom(int startLength);

	public abstract LayoutIterator childIteratorAt(int startLength,
			int startWidth);

	/**
	 * Leaf nodes return no child iterator, so they release themselves; otherwise every
	 * child's subtree is released here, followed by this node.
	 */
	public final void releaseTree() {

		LayoutIterator it = childIteratorFrom(0);
		if (it == null) {
			release();

		} else {
			// release every child, then this node
			while (it.hasNext()) {
				LayoutNode l = (LayoutNode) it.next();
				l.releaseTree();
			}
			release();
		}
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append(this.getClass().getSimpleName());
		buff.append(": [length = ").append(getLength());
		buff.append("]");
		return buff.toString();
	}
}
