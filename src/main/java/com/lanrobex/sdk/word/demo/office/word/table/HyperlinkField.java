package com.lanrobex.sdk.word.demo.office.word.table;

import junit.framework.Assert;

/**
 * A leaf node. Its iterators return null, which makes LayoutNode.visit reset it directly, and
 * PageBuilder never splits it.
 */
public class HyperlinkField extends LayoutNode {

	protected FieldCode parent;
	protected int index;
	protected int height;
	protected int length;
	protected int offset;
	protected int width;
	protected int depth;
	
	@Override
	public BlockCursor iteratorAt(int index) {
		return null;
	}

	@Override
	public BlockCursor subIterator(int offset, int length) {
		return null;
	}

	@Override
	public void validate() {
		// Height may be zero but length must be positive. A failure throws the JUnit assertion
		// error.
		Assert.assertTrue(height >= 0 && length > 0);
	}

	@Override
	public void reset() {

	}

	/**
	 * @param parent the parent to set
	 */
	public void setParent(FieldCode parent) {
		this.parent = parent;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/**
	 * @param length the length to set
	 */
	public void setLength(int length) {
		this.length = length;
	}

	@Override
	public int getLength() {
		return length;
	}

	/**
	 * @param offset the offset to set
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public int getType() {
		// 0 is the value of KIND_FIRST.
		return 0;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public int getWidth() {
		return width;
	}

	/**
	 * @param depth the depth to set
	 */
	public void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return the offset
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @return the parent
	 */
	public FieldCode getParent() {
		return parent;
	}

	/**
	 * @return the depth
	 */
	public int getDepth() {
		return depth;
	}
}
