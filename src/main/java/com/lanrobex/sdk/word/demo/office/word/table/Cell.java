/*
 * A table cell that keeps RootNode's line-and-box content and adds padding, borders, spacing, an
 * optional span and optional fixed width and height. It converts between cell coordinates and
 * content coordinates. getWidth and getHeight add padding to the content's size unless a positive
 * fixed value was set. findIterator subtracts the top and left padding before searching. The
 * cursors it builds are TableCellIterator instances, which add topPadding back to the reported
 * cursor height.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

import java.util.ListIterator;

public class Cell extends RootNode {
	/**
	 * Fixed width and height; zero or below means none, and the size is then derived from the
	 * content plus padding.
	 */
	int width = -1;
	int explicitHeight = -1;
	int index;
	
	private int leftPadding = 0;
	private int rightPadding = 0;
	int topPadding = 0;
	private int bottomPadding = 0;
	
	private int borderLeft = 1;
	private int borderRight = 1;
	private int borderBottom = 1;
	
	private int spacing = 1;
	
	/**
	 * Null when the cell has no span; getSpanStart and getSpanEnd then return -1.
	 */
	protected PositionTracker span = null;
	
	protected TableCellIterator newCellIterator(ListIterator lines, Line runningLine,
			ListIterator boxes, int height, int length) {
		return new TableCellIterator (this, lines, runningLine, boxes, height, length);
	}
	
	public Cell() {
	}

	/**
	 * Find the BlockCursor by position, the position is based on the cell's width and height
	 * instead of content's height and width
	 * 
	 * @param length The length relative to the cell
	 * @param height The height as relative to the cell
	 * @return a cursor at that position of the content
	 */
	public TableCursor findIterator(int length, int height) {
		// Positions inside the top or left padding clamp to the content's start: height 3 with
		// topPadding 5 searches at 0, while height 12 searches at 7.
		if(height - topPadding < 0) {
			height = 0;
		} else {
			height = height - topPadding;
		}
		if(length - leftPadding < 0) {
			length = 0;
		} else {
			length = length - leftPadding;
		}
		
		return super.findIterator(length, height);
	}
	
	public int getBorderBottom() {
		return borderBottom;
	}
	
	public int getBorderLeft() {
		return borderLeft;
	}
	
	public int getBorderRight() {
		return borderRight;
	}
    
	public int getIndex() {
		return index;
	}
	
	/**
	 * The inherited finders build every cursor through here, so each one is a TableCellIterator
	 * bound to this cell.
	 */
	@Override
	protected TableCursor createIterator(ListIterator lines, Line runningLine,
			ListIterator boxes, int height, int length) {
		return newCellIterator (lines, runningLine, boxes, height, length);
	}
	
	public int getLeftPadding() {
		return leftPadding;
	}

	public int getRightPadding() {
		return rightPadding;
	}
	
	public int getSpanEnd() {
		return span == null ? -1 : span.getLast();
	}
	
	public int getSpanStart() {
		return span == null ? -1 : span.getFirst();
	}
	
	public boolean hasSpan() {
		return span != null;
	}
	
	@Override
	public void reset() {
		super.reset();
		span = null;
	}

	public void setBorderBottom(float borderBottom) {
		// Float values round to the nearest int by adding 0.5 and truncating, so 1.5 becomes 2 and
		// 1.4 becomes 1; the other float setters do the same.
		this.borderBottom = (int)(0.5 + borderBottom);
	}
	
	public int getSpacing() {
		return spacing;
	}

	public void setBorderLeft(float borderLeft) {
		this.borderLeft = (int)(0.5 + borderLeft);
	}

	public void setBorderRight(float borderRight) {
		this.borderRight = (int)(0.5 + borderRight);
	}
	
	public int getBottomPadding() {
		return bottomPadding;
	}
	
	@Override
	public int getHeight() {
		if(explicitHeight>0) {
			return explicitHeight;
		}
		// Example: content 40 high with top padding 3 and bottom padding 5 gives 48.
		return super.getHeight()+topPadding + bottomPadding;
	}
	
	public int getTopPadding() {
		return topPadding;
	}
	
	@Override
	public int getType() {
		return KIND_FOURTH;
	}

	@Override
	public int getWidth() {
		if (width <= 0) {
			return super.getWidth() + leftPadding + rightPadding;
		}
		return this.width;
	}

	public void setBottomPadding(float bottomPadding) {
		this.bottomPadding = (int)(0.5 + bottomPadding);
	}

	public void setHeight(int height) {
		this.explicitHeight = height;
	}

	public void setLeftPadding(float leftPadding) {
		this.leftPadding = (int)(0.5 + leftPadding);
	}
    
    public void setRightPadding(float rightPadding) {
		this.rightPadding = (int)(0.5 + rightPadding);
	}

	public void setSpacing(float spacing) {
		this.spacing = (int)(0.5 + spacing);
	}

	public void setTopPadding(float topPadding) {
		this.topPadding = (int)(0.5 + topPadding);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Whether a width was set, which getWidth then returns.
	 */
	public boolean hasWidth() {
		return width > 0;
	}
    
	
	public String toString() {
		String summary = "index " + index + " widths " + getWidth() + " heights " + getHeight();
		
		return "TableCellBox: " + summary;
	}
}
