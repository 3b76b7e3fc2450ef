/*
 * Stores a paragraph's layout as a list of FlowLine rows, each holding a list of child layout
 * nodes. It keeps running totals of text length and stacked height for each line and for the whole
 * box, and caches the widest child lazily. Reads and edits go through FlowIterator, obtained from
 * iteratorAtLength (by text offset) or seekPosition (by vertical position); its cursor sits
 * between items and tracks the length and summed height in front of it. Each edit through an
 * iterator updates the item list, the line totals, the box totals and that iterator's expected
 * totals together. Other iterators whose recorded totals no longer match then throw
 * ConcurrentModificationException from startLength or startWidth. Access is synchronized on the
 * box.
 */
package com.lanrobex.office.powerpoint.view.table;

import com.lanrobex.office.powerpoint.drawing.LinkedNodeList;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import junit.framework.Assert;

/**
 * A text paragraph box represents a range of text containing one or more
 * lines, represented by flow lines. The width of the paragraph is the maximum
 * width of any contained item.
 */

public class TextParagraphBox extends LayoutNode {

	/**
	 * Split threshold used by addItem: a line holding more than 100 items is split at the cursor
	 * before the next insertion.
	 */
	public static final int MAX_CHILDREN = 100;

	/**
	 * Sum of the lengths of all lines; every iterator edit keeps it in step, and validate checks
	 * it.
	 */
	protected int length;

	/**
	 * The total height of all contained flow lines.
	 */
	protected int height;

	/**
	 * The cached width of the text paragraph box. <code>-1</code> indicates
	 * that the width has not yet been computed.
	 */
	protected int cachedWidth;

	/**
	 * The list of lines - should only contain {@link FlowLine} objects.
	 */
	protected List lines;

	/**
	 * A freshly built box starts with one empty line, so iterator lookups always find a line to
	 * position in; remove keeps at least one line.
	 */
	public TextParagraphBox() {
		lines = new LinkedNodeList();
		cachedWidth = -1;
		FlowLine tempLine = new FlowLine();
		lines.add(tempLine);
	}

	@Override
	protected void release() {
		// Empties each line's item list and then the line list; the children themselves are
		// released beforehand by releaseTree.
		synchronized (this) {
			ListIterator cit = lines.listIterator();
			while (cit.hasNext()) {
				FlowLine l = (FlowLine) cit.next();
				l.items.clear();
			}
			lines.clear();
		}
	}

	private void computeWidth() {
		// Scans every item from offset 0 and keeps the largest width; an empty paragraph yields 0.
		// This runs under the lock taken in getWidth.
		FlowIterator it = iteratorAtLength(0);
		cachedWidth = 0;
		while (it.hasNext()) {
			int width = it.nextItem().getWidth();
			cachedWidth = Math.max(cachedWidth, width);
		}
	}

	@Override
	public LayoutIterator childIteratorFrom(int startLength) {

		return iteratorAtLength(startLength);
	}

	@Override
	public LayoutIterator childIteratorAt(int startLength, int startWidth) {
		return seekPosition(startLength, startWidth);
	}

	@Override
	public int getWidth() {
		synchronized (this) {
			// -1 means an edit invalidated the value, so this call rescans all items.
			if (cachedWidth < 0) {
				computeWidth();
			}
			return cachedWidth;
		}
	}

	@Override
	public int getHeight() {
		synchronized (this) {
			return height;
		}
	}

	@Override
	public int getLength() {
		synchronized (this) {
			return length;
		}
	}

	@Override
	public int getDepth() {
		return 1;
	}

	public static class FlowLine {

		/**
		 * Child nodes of this line in order; their heights and lengths must sum to the height and
		 * length fields below.
		 */
		LinkedNodeList items;

		int length;

		int height;

		protected FlowLine() {
			items = new LinkedNodeList();
		}

		@Override
		public String toString() {
			StringBuilder buf = new StringBuilder();
			buf.append(this.getClass().getSimpleName());
			Iterator it = items.iterator();
			int i = 0;
			while (it.hasNext()) {
				LayoutNode tl = (LayoutNode) it.next();
				buf.append("\n\t\t").append(i).append("-");
				buf.append(tl.toString());
				i++;
			}
			return buf.toString();
		}
	}

	/**
	 * Bidirectional cursor over the items of all lines in order. Invariant: lineIterator sits just
	 * past line, and itemIterator walks line's items.
	 */
	public static class FlowIterator implements LayoutIterator {

		final TextParagraphBox owner;

		protected ListIterator lineIterator;

		protected ListIterator itemIterator;

		protected FlowLine line;

		/**
		 * Box totals as seen by this iterator, advanced along with its own edits; a mismatch with
		 * the box means the box was changed by another route.
		 */
		protected int expectedLength;

		protected int expectedHeight;

		protected LayoutNode current;

		/**
		 * Text offset of the cursor, the total length of the items before it.
		 */
		protected int length;

		/**
		 * Holds the summed heights of the items before the cursor, its vertical offset, rather
		 * than a horizontal width.
		 */
		protected int width;

		/**
		 * Height and length of the item just passed by nextItem, so that edits can undo its
		 * contribution; both are 0 after previousItem, because the cursor already sits before the
		 * item.
		 */
		protected int currentHeight;

		protected int currentLength;

		/**
		 * Offsets just before current; every edit sets them to -1, so startLength and startWidth
		 * throw until the next step.
		 */
		protected int startLength;

		protected int startWidth;

		/**
		 * True when current was reached by nextItem, so the cursor sits after it and edits must
		 * also shift the cursor offsets.
		 */
		protected boolean forward;

		public FlowIterator(TextParagraphBox owner, ListIterator lineIterator,
				FlowLine line, ListIterator itemIterator, int width, int length) {
			this.owner = owner;
			startWidth = -1;
			startLength = -1;
			current = null;
			currentLength = 0;
			currentHeight = 0;
			// Snapshots the box totals under its lock so that later checks compare against a
			// consistent state.
			synchronized (this.owner) {
				this.lineIterator = lineIterator;
				this.line = line;
				this.itemIterator = itemIterator;
				this.length = length;
				this.width = width;
				this.startLength = this.length;
				this.startWidth = this.width;
				this.expectedHeight = this.owner.height;
				this.expectedLength = this.owner.length;
			}
		}

		private void updateLineTotals(FlowLine line) {

			// Recomputes a line's totals by summing its items; splitLine uses it for the newly
			// created line.
			ListIterator it = line.items.listIterator();
			int w = 0, l = 0;
			while (it.hasNext()) {
				LayoutNode n = (LayoutNode) it.next();
				w += n.getHeight();
				l += n.getLength();
			}
			line.height = w;
			line.length = l;
		}

		private void splitLine() {

			FlowLine newLine = new FlowLine();
			// The items split off at the cursor become the new line, and the old line's totals
			// drop by exactly the moved amounts. The new line is inserted after the old one
			// through lineIterator, leaving the item cursor at the start of the new line.
			newLine.items = line.items.split(itemIterator);
			updateLineTotals(newLine);
			line.height -= newLine.height;
			line.length -= newLine.length;
			lineIterator.add(newLine);

			line = newLine;
			itemIterator = newLine.items.listIterator();
		}

		private void checkLengthUnchanged() {
			if (expectedLength != owner.length)
				throw new ConcurrentModificationException();
		}

		private void checkHeightUnchanged() {
			if (expectedHeight != owner.height)
				throw new ConcurrentModificationException();
		}

		@Override
		public LayoutIterator copy() {

			// Builds a new iterator positioned by this one's length offset rather than cloning its
			// state; any zero-length items at that offset are skipped past.
			return owner.iteratorAtLength(length);
		}

		@Override
		public void growLength(int delta) {

			synchronized (owner) {
				if (current == null)
					throw new IllegalStateException();
				// After nextItem the cursor is past the item, so its offset moves with the growth;
				// after previousItem it sits before the item and stays put. Example: with the
				// cursor at 12 past an item of length 4, growLength(2) moves it to 14 and adds 2
				// to the line and box lengths.
				if (forward) {
					length += delta;
				}
				currentLength = 0;
				currentHeight = 0;
				startLength = -1;
				startWidth = -1;
				line.length += delta;
				expectedLength += delta;
				// Raising expectedLength together with the box keeps this iterator's own checks
				// passing, while other iterators see a mismatch.
				owner.length += delta;
				current = null;
			}
		}

		@Override
		public void growLengthAndWidth(int deltaLength, int deltaWidth) {

			synchronized (owner) {
				if (current == null)
					throw new IllegalStateException();
				if (forward) {
					width += deltaWidth;
				}
				currentLength = 0;
				currentHeight = 0;
				startLength = -1;
				startWidth = -1;
				// deltaWidth is added to the heights of the line and the box; deltaLength only
				// decides whether the cached width is dropped.
				line.height += deltaWidth;
				expectedHeight += deltaWidth;
				owner.height += deltaWidth;
				if (deltaLength != 0) {
					owner.cachedWidth = -1;
				}
				current = null;
			}
		}

		@Override
		public LayoutNode current() {
			synchronized (owner) {
				// Steps forward and then back, so the position is unchanged. The result is the
				// item after the cursor, which becomes current with forward false and startLength
				// set to the offset in front of it.
				nextItem();
				return previousItem();
			}
		}

		public void replaceCurrent(LayoutNode item) {

			synchronized (owner) {
				if (current == null)
					throw new IllegalStateException();
				// Backs out the old item's contribution to the cursor offsets (zero after
				// previousItem), then adds the new item's contribution if the cursor sits after
				// it.
				itemIterator.set(item);
				width -= currentHeight;
				length -= currentLength;
				if (forward) {
					width += item.getHeight();
					length += item.getLength();
				}
				currentLength = 0;
				currentHeight = 0;
				startLength = -1;
				startWidth = -1;
				// Example: replacing an item of length 5 with one of length 7 adds 2 to the line,
				// box and expected lengths.
				int d = item.getLength() - current.getLength();
				line.length += d;
				expectedLength += d;
				owner.length += d;
				d = item.getHeight() - current.getHeight();
				line.height += d;
				expectedHeight += d;
				owner.height += d;
				owner.cachedWidth = -1;
				current = null;
			}
		}

		@Override
		public int startLength() {
			// Valid only directly after nextItem or previousItem; if the box length changed by
			// another route, it first throws ConcurrentModificationException.
			checkLengthUnchanged();
			if (startLength < 0)
				throw new IllegalStateException();
			return startLength;
		}

		@Override
		public int startWidth() {
			checkHeightUnchanged();
			if (startWidth < 0)
				throw new IllegalStateException();
			return startWidth;
		}

		public LayoutNode nextItem() {

			synchronized (owner) {
				// At the end of a line's items, the cursor moves on to the first item of the next
				// line.
				if (!itemIterator.hasNext()) {
					line = (FlowLine) lineIterator.next();
					itemIterator = line.items.listIterator();
				}
				// The start values are taken before advancing, so they describe the offset in
				// front of the returned item.
				startLength = length;
				startWidth = width;
				LayoutNode item = (LayoutNode) itemIterator.next();
				int itemLength = item.getLength();
				int itemHeight = item.getHeight();
				length += itemLength;
				width += itemHeight;
				currentLength = itemLength;
				currentHeight = itemHeight;
				current = item;
				forward = true;
				return item;
			}
		}

		public LayoutNode previousItem() {

			synchronized (owner) {
				if (!itemIterator.hasPrevious()) {
					// Since lineIterator sits just past the current line, two steps back return
					// the current line and then the previous one. One step forward returns the
					// previous line again, restoring the invariant for it.
					lineIterator.previous();
					lineIterator.previous();
					line = (FlowLine) lineIterator.next();
					itemIterator = line.items.tailIterator();
				}

				LayoutNode item = (LayoutNode) itemIterator.previous();
				width -= item.getHeight();
				length -= item.getLength();
				startWidth = width;
				startLength = length;
				currentHeight = 0;
				currentLength = 0;
				current = item;
				forward = false;
				return item;
			}
		}

		@Override
		public boolean hasNext() {

			synchronized (owner) {
				return lineIterator.hasNext() || itemIterator.hasNext();
			}
		}

		@Override
		public boolean hasPrevious() {

			synchronized (owner) {
				// At the start of a line, checks whether an earlier line exists by stepping
				// lineIterator back, then forward again.
				boolean b = itemIterator.hasPrevious();
				if (!b) {
					lineIterator.previous();
					b = lineIterator.hasPrevious();
					lineIterator.next();
				}
				return b;
			}
		}

		@Override
		public Object next() {
			return nextItem();
		}

		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object previous() {
			return previousItem();
		}

		@Override
		public int previousIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void remove() {
			synchronized (owner) {
				if (current == null)
					throw new IllegalStateException();

				// Undoes the item's contribution to the cursor offsets; both values are zero after
				// previousItem, because the cursor is already before the item.
				itemIterator.remove();
				width -= currentHeight;
				length -= currentLength;
				currentHeight = 0;
				currentLength = 0;
				startLength = -1;
				startWidth = -1;

				int il = current.getLength();
				line.length -= il;
				expectedLength -= il;
				owner.length -= il;
				int ih = current.getHeight();
				line.height -= ih;
				expectedHeight -= ih;
				owner.height -= ih;
				owner.cachedWidth = -1;
				current = null;
				// An emptied line is dropped unless it is the only line. The cursor moves to the
				// start of the following line, or to the end of the previous line when the last
				// line was removed, and lineIterator again sits just past the new current line.
				if (line.items.size() == 0 && owner.lines.size() > 1) {
					lineIterator.remove();

					if (lineIterator.hasNext()) {
						line = (FlowLine) lineIterator.next();
						itemIterator = line.items.listIterator();

					} else {
						line = (FlowLine) lineIterator.previous();
						itemIterator = line.items.tailIterator();
						lineIterator.next();
					}
				}
			}
		}

		@Override
		public void set(Object o) {
			replaceCurrent((LayoutNode) o);
		}

		public void addItem(LayoutNode item) {

			synchronized (owner) {
				// A line can reach 101 items; the next insertion first splits the line at the
				// cursor and goes into the new line.
				if (line.items.size() > TextParagraphBox.MAX_CHILDREN) {
					splitLine();
				}
				// The item goes in before the cursor, so the cursor offsets advance past it.
				// Example: with the cursor at length 10 and height 30, adding a run of length 4
				// and height 12 leaves it at 14 and 42.
				itemIterator.add(item);
				int ih = item.getHeight();
				int lh = item.getLength();
				line.height += ih;
				line.length += lh;
				width += ih;
				length += lh;
				startLength = -1;
				startWidth = -1;
				current = null;
				owner.height += ih;
				// Only a positive cached width is widened; -1 stays invalid, so the next getWidth
				// rescans.
				if (owner.cachedWidth > 0) {
					owner.cachedWidth = Math.max(owner.cachedWidth,
							item.getWidth());
				}
				owner.length += lh;
				expectedHeight += ih;
				expectedLength += lh;
			}
		}

		@Override
		public void add(Object o) {
			addItem((LayoutNode) o);
		}
	}

	/**
	 * Factory hook for the iterators returned by seekPosition and iteratorAtLength; subclasses
	 * return their own iterator type.
	 */
	protected FlowIterator newIterator(ListIterator lineIterator,
			FlowLine line, ListIterator itemIterator, int width, int length) {
		return new FlowIterator(this, lineIterator, line, itemIterator, width,
				length);
	}

	/**
	 * <p>
	 * Returns an iterator positioned at the item that contains the vertical
	 * position <code>y</code>, or at the last item if the position lies beyond
	 * the end.
	 * </p>
	 * 
	 * @param x
	 *            not used by this implementation
	 * @param y
	 *            the vertical position to seek
	 */
	public FlowIterator seekPosition(int x, int y) {

		synchronized (this) {
			LayoutNode itemFound = null;
			boolean itemInLine = true;
			ListIterator lineIterator = lines.listIterator();
			int width = 0;
			int length = 0;
			FlowLine line = null;
			boolean lineFound = false;

			while (lineIterator.hasNext()) {
				line = (FlowLine) lineIterator.next();
				// Finds the first line whose bottom lies below y; width accumulates the heights,
				// and length the lengths, of the lines above it.
				if (line.height + width > y) {
					lineFound = true;
					break;
				}
				width += line.height;
				length += line.length;
			}
			// When y is beyond all lines, the loop has already added the last line, so it is taken
			// back out and the search continues inside the last line.
			if (!lineFound) {
				width -= line.height;
				length -= line.length;
			}

			ListIterator itemIterator = line.items.listIterator();
			int itemWidth = 0;
			while (itemIterator.hasNext()) {
				itemFound = (LayoutNode) itemIterator.next();
				itemWidth = itemFound.getHeight();
				// Example: with the line starting at 10 and items of heights 4 and 6, y = 12 stops
				// at the first item (10 + 4 > 12) with width 10.
				if (itemWidth + width > y) {
					itemInLine = false;
					break;
				}
				width += itemWidth;
				length += itemFound.getLength();
			}
			// When y is beyond the line's items, the offsets step back over the last item, so the
			// iterator is placed before it, matching the previous() call below.
			if (itemInLine && itemFound != null) {
				width -= itemWidth;
				length -= itemFound.getLength();
			}

			// Moves the item cursor back so the found item is the next one returned; an empty line
			// leaves the cursor at its start.
			if (itemFound != null)
				itemIterator.previous();
			return newIterator(lineIterator, line, itemIterator, width, length);
		}
	}

	/**
	 * <p>
	 * Returns an iterator positioned at the item that contains the given text
	 * length offset.
	 * </p>
	 * 
	 * @param target
	 *            the text length offset to seek
	 */
	public FlowIterator iteratorAtLength(int target) {

		int length = 0;
		synchronized (this) {
			ListIterator lineIterator = lines.listIterator();
			FlowLine line = null;
			int width = 0;
			while (lineIterator.hasNext()) {
				line = (FlowLine) lineIterator.next();
				// Stops at the line containing target, or at the last line when target is at or
				// beyond the end.
				if (line.length + length > target || !lineIterator.hasNext()) {
					break;
				}
				width += line.height;
				length += line.length;
			}

			ListIterator itemIterator = line.items.listIterator();
			while (itemIterator.hasNext()) {
				LayoutNode item = (LayoutNode) itemIterator.next();
				int l = item.getLength();
				// Stops before the first item that reaches past target. Example: items of lengths
				// 3 and 5 with target 4 leave the cursor before the second item at length 3. A
				// target at or past the end leaves it after the last item.
				if (l + length > target) {
					itemIterator.previous();
					break;
				}
				width += item.getHeight();
				length += l;
			}
			return newIterator(lineIterator, line, itemIterator, width, length);
		}
	}

	@Override
	public void validate() {

		// Recomputes every total bottom-up, validating each child first, and asserts the sums
		// against the stored line and box totals; any mismatch fails the JUnit assertion.
		int indHeight = 0;
		int indLength = 0;

		LayoutNode item;
		FlowLine line;
		for (Iterator it = lines.iterator(); it.hasNext();) {
			line = (FlowLine) it.next();
			int width = 0;
			int l = 0;
			Iterator cit = line.items.iterator();
			while (cit.hasNext()) {
				item = (LayoutNode) cit.next();
				item.validate();
				l += item.getLength();
				width += item.getHeight();
			}
			Assert.assertEquals(l, line.length);
			Assert.assertEquals(width, line.height);

			indLength += l;
			indHeight += width;
		}

		Assert.assertEquals(indLength, length);
		Assert.assertEquals(indHeight, height);
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append(this.getClass().getSimpleName());
		buff.append(" [Length = ").append(length);
		buff.append(',');
		// getWidth may trigger a full scan of all items to compute the width.
		buff.append("Width = ").append(getWidth());
		buff.append(',');
		buff.append("Height = ").append(getHeight());
		buff.append(',');
		buff.append("]");
		Iterator it = lines.iterator();
		FlowLine fl;
		int i = 0;
		while (it.hasNext()) {
			fl = (FlowLine) it.next();
			buff.append("\n\t").append(i).append("-");
			buff.append(fl.toString());
			i++;
		}
		return buff.toString();
	}

}
