/*
 * Adds padding, paragraph spacing, indent, line spacing and an optional fixed size on top of the
 * line-and-item storage it inherits. The reported width and height are the content size plus left
 * and right, or top and bottom, padding, unless a positive fixed size replaces them. seekPosition
 * shifts incoming coordinates out of the padding. Its iterators, built through the overridden
 * newIterator, add the top padding back to startWidth, so callers work in padded coordinates
 * throughout. The float setters round to whole units. currentLine is cleared on release and feeds
 * getCurrentStart and getCurrentEnd.
 */
package com.lanrobex.office.powerpoint.view.table;

import java.util.ListIterator;

public class ParagraphLayout extends TextParagraphBox {

	int topPadding;

	private int leftPadding;

	private int rightPadding;

	int indentWidth;

	private int bottomPadding;

	private int indent;

	private int spaceBefore;

	private int spaceAfter;

	private int lineSpacing;

	/**
	 * The default -1, or any value of 0 or less, means no fixed height; a positive value replaces
	 * the content height plus padding.
	 */
	int fixedHeight = -1;

	private int fixedWidth = -1;

	protected IndexTracker currentLine = null;

	public ParagraphLayout() {
		leftPadding = 0;
		rightPadding = 0;
		spaceAfter = 1;
		spaceBefore = 1;
		lineSpacing = 1;
		indent = 1;
		topPadding = 0;
		bottomPadding = 0;
	}

	@Override
	public int getWidth() {
		// Example: content width 80 with left padding 4 and right padding 6 gives 90; after
		// setFixedWidth(120) it is 120 regardless.
		return fixedWidth <= 0 ? super.getWidth() + leftPadding + rightPadding
				: fixedWidth;
	}

	@Override
	public int getHeight() {
		return fixedHeight <= 0 ? super.getHeight() + topPadding
				+ bottomPadding : fixedHeight;
	}

	/**
	 * @return whether a current line is set
	 */
	public boolean computeWidth() {

		return currentLine != null;
	}

	public static class ParagraphIterator extends FlowIterator {

		/**
		 * Kept as the ParagraphLayout type so startWidth can read topPadding; the inherited owner
		 * field is only a TextParagraphBox.
		 */
		final ParagraphLayout owner3;

		public ParagraphIterator(ParagraphLayout owner,
				ListIterator lineIterator, FlowLine line,
				ListIterator itemIterator, int height, int length) {

			super(owner, lineIterator, line, itemIterator, height, length);
			owner3 = owner;
		}

		@Override
		public int startWidth() {
			// Adds the top padding back, so the start matches the padded coordinates that
			// seekPosition subtracted; the superclass still throws if no item was just stepped
			// over or if the height changed elsewhere.
			return super.startWidth() + owner3.topPadding;
		}
	}

	protected ParagraphIterator createIterator(ListIterator lineIterator,
			FlowLine line, ListIterator itemIterator, int height, int length) {

		return new ParagraphIterator(this, lineIterator, line, itemIterator,
				height, length);
	}

	@Override
	public synchronized FlowIterator seekPosition(int x, int y) {

		// Example: with topPadding 5 and leftPadding 3, a point at (2, 3) becomes (0, 0) after
		// clamping, so points inside the padding land on the first item instead of a negative
		// offset.
		y -= topPadding;
		if (y < 0) {
			y = 0;
		}
		x -= leftPadding;
		if (x < 0) {
			x = 0;
		}

		return super.seekPosition(x, y);
	}

	public int getCurrentStart() {
		// -1 signals that no current line is set.
		return currentLine == null ? -1 : currentLine.first();
	}

	public int getCurrentEnd() {
		return currentLine == null ? -1 : currentLine.last();
	}

	protected synchronized void release() {
		super.release();
		currentLine = null;
	}

	public int getTopPadding() {
		return topPadding;
	}

	/**
	 * Overrides the base factory so that every iterator built by seekPosition and iteratorAtLength
	 * is a ParagraphIterator carrying the top-padding offset.
	 */
	protected FlowIterator newIterator(ListIterator lineIterator,
			FlowLine line, ListIterator itemIterator, int height, int length) {

		return createIterator(lineIterator, line, itemIterator, height, length);
	}

	@Override
	public int getDepth() {

		return 3;
	}

	public int getFixedWidth() {
		return fixedWidth;
	}

	public int getSpaceBefore() {
		return spaceBefore;
	}

	public void setFixedWidth(int fixedWidth) {
		this.fixedWidth = fixedWidth;
	}

	public void setFixedHeight(int fixedHeight) {
		this.fixedHeight = fixedHeight;
	}

	public void setBottomPadding(float padding) {
		// Adding 0.5 before the int cast rounds non-negative values to the nearest unit, so 2.5
		// becomes 3 and 2.4 becomes 2; negative values are truncated toward zero after the shift.
		this.bottomPadding = (int) (padding + 0.5);
	}

	public void setSpaceBefore(float space) {
		this.spaceBefore = (int) (space + 0.5);
	}

	public void setSpaceAfter(float space) {
		this.spaceAfter = (int) (space + 0.5);
	}

	public void setLineSpacing(float space) {
		this.lineSpacing = (int) (space + 0.5);
	}

	public void setIndent(float indent) {
		this.indent = (int) (indent + 0.5);
	}

	public void setLeftPadding(float padding) {
		this.leftPadding = (int) (padding + 0.5);
	}

	public void setRightPadding(float padding) {
		this.rightPadding = (int) (padding + 0.5);
	}

	public void setTopPadding(float padding) {
		this.topPadding = (int) (padding + 0.5);
	}

	public int getBottomPadding() {
		return bottomPadding;
	}

	public int getSpaceAfter() {
		return spaceAfter;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	public int getIndent() {
		return indent;
	}

	public int getLeftPadding() {
		return leftPadding;
	}

	public int getRightPadding() {
		return rightPadding;
	}
}
