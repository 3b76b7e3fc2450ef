/*
 * A leaf of the layout tree that holds the measured size of one run of text: length, width,
 * height, trailing-space figures, baseline offset and list-item info, all set from outside. It has
 * no children, so both child-iterator methods return null, and releaseTree therefore only calls
 * release, which does nothing here. Inside a flow line, its height and length are what the line
 * and paragraph totals sum.
 */
package com.lanrobex.office.powerpoint.view.table;

import junit.framework.Assert;

public class TextRun extends LayoutNode {

	protected int length;

	protected int width;

	protected int widthLastSpaces;

	protected int lengthWithoutSpaces;

	protected int height;

	protected int baselineOffset;

	protected ListItemInfo listItemInfo;

	@Override
	protected void release() {
	}

	/**
	 * A run must cover at least one unit of length and have a non-negative height; width is not
	 * checked.
	 */
	@Override
	public void validate() {
		Assert.assertTrue(height >= 0 && length > 0);
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public int getDepth() {
		return 0;
	}

	public void setBaselineOffset(int baselineOffset) {
		this.baselineOffset = baselineOffset;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setLengthWithoutSpaces(int lengthWithoutSpaces) {
		this.lengthWithoutSpaces = lengthWithoutSpaces;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getBaselineOffset() {
		return baselineOffset;
	}

	/**
	 * 
	 * @return the length of the text without the spaces at the end
	 */
	public int getLengthWithoutSpaces() {
		return lengthWithoutSpaces;
	}

	public int getWidthLastSpaces() {
		return widthLastSpaces;
	}

	public void setWidthLastSpaces(int widthLastSpaces) {
		this.widthLastSpaces = widthLastSpaces;
	}

	public void setListItemInfo(ListItemInfo listItemInfo) {
		this.listItemInfo = listItemInfo;
	}

	public ListItemInfo getListItemInfo() {
		return listItemInfo;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(this.getClass().getSimpleName()).append(" [");
		buf.append("Length=").append(length).append(',');
		buf.append("LengthWithouSpaces=").append(lengthWithoutSpaces)
				.append(',');
		buf.append("Width=").append(width).append(',');
		buf.append("WidthLastSpaces=").append(widthLastSpaces).append(',');
		buf.append("Height=").append(height).append(',');
		buf.append("BaselineOffset=").append(baselineOffset).append(',');
		buf.append("ListItemInfo=").append(
				listItemInfo == null ? "null" : listItemInfo.toString());
		buf.append(']');
		return buf.toString();
	}

	/**
	 * Returning null marks this node as a leaf: releaseTree releases it directly instead of
	 * walking children.
	 */
	@Override
	public LayoutIterator childIteratorFrom(int startLength) {
		return null;
	}

	@Override
	public LayoutIterator childIteratorAt(int startLength, int startWidth) {
		return null;
	}
}
