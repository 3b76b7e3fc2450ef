/*
 * Holds content as a list of lines, each a list of boxes, and caches the total height, the total
 * length and the widest box width. findIterator positions a cursor by height and iteratorAtLength
 * positions one by length. Those cursors edit the lines and update the caches directly, keeping
 * each cached sum equal to the sum over the boxes, which validate asserts. Access is guarded by
 * synchronizing on this node, the same lock the cursors take. There is always at least one line,
 * possibly an empty one.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

import com.lanrobex.sdk.word.demo.util.ObjectList;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import junit.framework.Assert;

public class RootNode extends LayoutNode {

	/**
	 * When a cursor adds to a line that already holds this many boxes, it first splits the line at
	 * the cursor.
	 */
	public static final int MAX_BOXES_PER_LINE = 100;
	
	protected List lines = new ObjectList ();
	protected int height;
	protected int length;
	/**
	 * A negative value marks the cache stale, and getWidth then recomputes it from every box; it
	 * starts at 0.
	 */
	protected int maxWidth;
	
	public RootNode () {
		super ();
		Line line = new Line ();
		lines.add(line);
	}
	
	private void computeMaxWidth() {

		TableCursor it = iteratorAtLength(0);
		maxWidth = 0;
		while (it.hasNext ()) {
			LayoutNode next = it.nextBox ();
			
			int width = next.getWidth();
			maxWidth = Math.max(maxWidth, width);
		}
		
	}
	
	@Override
	public BlockCursor iteratorAt(int length) {
		return this.iteratorAtLength(length);
	}

	@Override
	public BlockCursor subIterator(int index, int length) {
		return findIterator (index, length);
	}
	

	/**
	 * Validate the structure of layout nodes inside this node
	 */
	public void validate () {
		int height = 0;
		int length = 0;
		for (Iterator lit = lines.iterator(); lit.hasNext();) {
			Line line = (Line) lit.next();
			int lineHeight = 0;
			int lineLength = 0;
			for (Iterator it = line.boxes.iterator(); it.hasNext();) {
				LayoutNode box = (LayoutNode) it.next();
				box.validate ();
				lineLength += box.getLength();
				lineHeight += box.getHeight();
			}
			Assert.assertEquals(lineLength, line.length);
			Assert.assertEquals(lineHeight, line.height);
			
			height += lineHeight;
			length += lineLength;
		}
		Assert.assertEquals(length, this.length);
		Assert.assertEquals(height, this.height);
	}
	
	public TableCursor findIterator(int width, int height) {
		
		boolean lineMove = false;
		boolean boxMove = false;
		
		Line runningLine = null;
		LayoutNode box = null;
		
		int runningLength = 0;
		int currentHeight = 0;
		
		synchronized (this) {
			ListIterator lines = this.lines.listIterator();
			
			while (lines.hasNext()) {
				runningLine = (Line) lines.next();
				
				// Stops on the first line whose bottom lies below the target height: line heights
				// 10, 20, 15 with height 25 stop on the second line, with currentHeight 10.
				if (currentHeight + runningLine.height > height) {
					lineMove = true;
					break;
				} else {
					currentHeight += runningLine.height;
					runningLength += runningLine.length;
				}
			}
			
			// past the end: position on the last line instead
			if (!lineMove) {
				currentHeight -= runningLine.height;
				runningLength -= runningLine.length;
			}
			
			ListIterator boxes = runningLine.boxes.listIterator();
			int boxHeight = 0;
			
			while (boxes.hasNext()) {
				box = (LayoutNode) boxes.next();
				boxHeight = box.getHeight();
				
				// Continuing the example, boxes of height 8 and 12 in that line stop on the second
				// box, with currentHeight 18.
				if (currentHeight+boxHeight> height) {
					boxMove = true;
					break;
				}
				
				currentHeight += boxHeight;
				runningLength += box.getLength();
			}
			
			// past the end: position on the last box instead
			if (!boxMove && box != null) {
				currentHeight -= boxHeight;
				runningLength -= box.getLength();
			}
			
			if (box != null) {
				// Stepping back makes the found box the one the cursor's next call returns.
				boxes.previous();
			}
			
			return createIterator(lines, runningLine, boxes, currentHeight, runningLength);
		}
	}
	
	protected TableCursor createIterator(ListIterator lines, Line runningLine,
		ListIterator boxes, int height, int length) {
		return new TableCursor (this, lines, runningLine, boxes, height, length);
	}
	
	@Override
	public void reset() {
		synchronized (this) {
			ListIterator lines = this.lines.listIterator();
			while (lines.hasNext()) {
				Line line = (Line) lines.next();
				line.boxes.clear();
			}
			
			// Leaves one empty line, which both finders need in order to position a cursor, and
			// zeroes the sums.
			this.lines.clear();
			this.lines.add(new Line ());
			height = 0;
			length = 0;
		}
	}

	public int getHeight() {
		synchronized (this) {
			return height;
		}
	}

	public TableCursor iteratorAtLength(int length) {
		
		int currentLength = 0;
		int currentHeight = 0;
	
		synchronized (this) {
			ListIterator lines = this.lines.listIterator();
			
			Line runningLine = null;
			
			while (lines.hasNext()) {
				runningLine = (Line) lines.next();
				
				// Stops on the line holding the target length, or on the last line when the length
				// reaches the end, so the box walk always has a line.
				if (currentLength+ runningLine.length > length) {
					break;
				} else if (!lines.hasNext ()) {
					break;
				}
				
				currentHeight += runningLine.height;
				currentLength += runningLine.length;
				
				
			}
			
			ListIterator boxes = runningLine.boxes.listIterator();
			
			while (boxes.hasNext()) {
				LayoutNode box = (LayoutNode) boxes.next();
				
				int boxLength = box.getLength();
				
				// Example: target 8 on a line starting at length 5, with boxes of length 2 and 4,
				// passes the first box and stops before the second, giving a cursor at 7.
				if (currentLength+boxLength> length) {
					boxes.previous();
					break;
				}
				
				currentHeight += box.getHeight();
				currentLength += boxLength;
			}
			
			return createIterator(lines, runningLine, boxes, currentHeight, currentLength);
		}
	}

	public int getLength() {
		synchronized (this) {
			return length;
		}
	}

	@Override
	public int getType() {
		return LayoutNode.KIND_SECOND;
	}

	@Override
	public int getWidth() {
		synchronized (this) {
			if (maxWidth < 0) {
				computeMaxWidth();
			}
			return maxWidth;
		}
	}

}
