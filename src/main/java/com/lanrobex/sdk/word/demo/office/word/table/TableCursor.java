/*
 * A ListIterator over a RootNode's boxes that crosses its lines and can insert, remove, replace
 * and resize boxes. lines always sits just after currentLine, and boxes sits inside currentLine.
 * runningLength and runningHeight sum every box before the cursor, and each edit moves them, the
 * line totals and the owner's totals together. expectedLength and expectedHeight copy the owner's
 * totals and change only with this cursor's edits, so the cursor getters throw
 * ConcurrentModificationException after an edit made elsewhere.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

public class TableCursor implements BlockCursor {

	protected int runningLength;
	protected int runningHeight;

	/**
	 * Size of the box last returned by nextBox, and zero after previousBox, so remove and
	 * replaceCurrent take it off the running sums only when that box lies before the cursor.
	 */
	protected int currentLength;
	protected int currentHeight;
	
	protected LayoutNode current;
	
	protected Line currentLine;

	protected ListIterator lines;
	
	protected ListIterator boxes;
	
	/**
	 * Start offsets of the box last returned, or -1 after an edit until the next move.
	 */
	protected int cursorLength;
	protected int cursorHeight;

	protected int expectedHeight;

	protected int expectedLength;

	protected boolean forward;
	
	final RootNode owner;
	
	public TableCursor(RootNode root, ListIterator lines, Line runningLine,
			ListIterator boxes, int height, int length) {
		super();
		
		this.owner = root;
		
		this.cursorHeight = -1;
		this.cursorLength = -1;
		
		this.current = null;
		currentHeight = 0;
		currentLength = 0;

		
		synchronized (root) {
			this.lines = lines;
			this.currentLine = runningLine;
			this.boxes = boxes;
			this.runningLength = length;
			this.runningHeight = height;
			
			// A new cursor reports its starting offset before any move; current is null, so an
			// edit before the first move throws IllegalStateException.
			cursorLength = runningLength;
			cursorHeight = runningHeight;
			
			expectedHeight = root.height;
			expectedLength = root.length;
			
		}
		
	}
	
	private void recalcLine (Line runningLine) {
		int localLength = 0;
		int localHeight = 0;
		for (ListIterator it = runningLine.boxes.listIterator(); it.hasNext();) {
			LayoutNode box = (LayoutNode) it.next();
			localHeight += box.getHeight();
			localLength += box.getLength();
		}

		runningLine.height = localHeight;
		runningLine.length = localLength;
	}
	
	private void checkLength () {
		if (expectedLength != owner.length)
			throw new ConcurrentModificationException ();
	}
	
	private void checkHeight () {
		if (expectedHeight != owner.height)
			throw new ConcurrentModificationException ();
	}
	
	// moves the boxes after the cursor into a new line that follows the current one
	private void splitLine () {
		boolean atStart = !boxes.hasPrevious();
		Line line = new Line ();
		line.boxes = currentLine.boxes.splitAt(boxes);
		// The moved boxes' totals are summed afresh and taken off the current line, so both lines'
		// cached totals still match their boxes.
		recalcLine (line);
		
		currentLine.height -= line.height;
		currentLine.length -= line.length;
		
		// The new line goes right after the current one. The cursor then sits at the new line's
		// start, or at the emptied current line when it was at its start, which is the same
		// logical position as before.
		lines.add(line);
		lines.previous();
		if (atStart) {
			lines.previous();
		}
		currentLine = (Line) lines.next();
		boxes = currentLine.boxes.listIterator();
		
	}
	
	@Override
	public BlockCursor copyAtCursor () {
		return owner.iteratorAtLength(runningLength);
	}
	
	@Override
	public void adjustLength(int delta) {
		synchronized(owner) {
			if (current == null)
				throw new IllegalStateException ();
			
			// Only a box before the cursor, one returned by nextBox, shifts the running length:
			// running 14 after a length-4 box that grows to 6 becomes 16.
			if (forward) {
				runningLength += delta;
			}
			currentLength = 0;
			currentHeight = 0;
			cursorLength = -1;
			cursorHeight =-1;
			
			currentLine.length += delta;

			expectedLength += delta;
			owner.length += delta;

			current = null;
		}		
	}	
	
	@Override
	public void adjustSize(int lengthDelta, int heightDelta) {
		synchronized(owner) {
			if (current == null)
				throw new IllegalStateException ();

			if (forward) {
				runningHeight += heightDelta;
			}
			currentLength = 0;
			currentHeight = 0;
			cursorLength = -1;
			cursorHeight =-1;

			currentLine.height += heightDelta;
			expectedHeight += heightDelta;
			owner.height += heightDelta;

			if (lengthDelta != 0)
				owner.maxWidth = -1;
			current = null;
		}
	}
	
	public void addBox (LayoutNode box) {
		synchronized (owner) {
			// A full line is split at the cursor first, so no line grows past MAX_BOXES_PER_LINE.
			if (currentLine.boxes.size() >= RootNode.MAX_BOXES_PER_LINE) {
				splitLine ();
			}
			
			// ListIterator.add inserts before the cursor, so the running sums grow by the new box
			// and the next call still returns the box that followed.
			boxes.add(box);

			int boxHeight = box.getHeight();
			int boxLength = box.getLength();

			currentLine.height += boxHeight;
			currentLine.length += boxLength;

			runningHeight += boxHeight;
			runningLength += boxLength;

			cursorLength = -1;
			cursorHeight = -1;
			current = null;

			expectedHeight += boxHeight;
			expectedLength += boxLength;

			owner.height += boxHeight;
			
			// Only a positive cached width is raised to cover the new box.
			if (owner.maxWidth > 0)
				owner.maxWidth = Math.max (owner.maxWidth, box.getWidth ());
			owner.length += boxLength;
		}
		
	}

	@Override
	public void add (Object o) {
		addBox ((LayoutNode) o);
	}
	
	@Override
	public LayoutNode peek() {
		synchronized (owner) {
			// Stepping forward and back leaves the position unchanged, but the peeked box becomes
			// current with forward false, so a following remove or replaceCurrent acts on it.
			nextBox ();
			return previousBox();
		}
	}

	public void replaceCurrent (LayoutNode box) {
		synchronized (owner) {
			if (current == null)
				throw new IllegalStateException ();
			
			boxes.set(box);
			
			int lengthDelta;
			int heightDelta;

			// Backing out currentLength, and adding the new box only after a forward move, keeps
			// the running sums right in both directions; after previousBox both steps add nothing.
			runningHeight -= currentHeight;
			runningLength -= currentLength;

			if (forward) {
				runningHeight += box.getHeight();
				runningLength += box.getLength();
			}
			
			currentHeight = 0;
			currentLength = 0;
			cursorLength = -1;
			cursorHeight = -1;
			
			lengthDelta = box.getLength() - current.getLength();
			currentLine.length += lengthDelta;
			expectedLength += lengthDelta;
			owner.length += lengthDelta;

			heightDelta = box.getHeight() - current.getHeight();
			currentLine.height += heightDelta;
			expectedHeight += heightDelta;
			owner.height += heightDelta;

			owner.maxWidth = -1;
			current = null;
		}
	}

	public int getCursorLength() {
		checkLength ();
		if (cursorLength < 0)
			throw new IllegalStateException ();
		return cursorLength;
	}
	
	public int getCursorHeight() {
		checkHeight ();
		if (cursorHeight < 0)
			throw new IllegalStateException ();
		return cursorHeight;
	}

	public LayoutNode nextBox() {
		synchronized (owner) {
			if (!boxes.hasNext()) {
				// Relies on lines sitting just after currentLine, so next yields the following
				// line; past the last line the iterator's NoSuchElementException propagates.
				currentLine = (Line) lines.next();
				boxes = currentLine.boxes.listIterator();
			}
			
			cursorLength = runningLength;
			cursorHeight = runningHeight;

			LayoutNode box = (LayoutNode) boxes.next();

			int boxLength = box.getLength();
			int boxHeight = box.getHeight();

			runningLength += boxLength;
			runningHeight += boxHeight;

			currentLength = boxLength;
			currentHeight = boxHeight;
			current = box;
			forward = true;

			return box;
		}
	}

	public LayoutNode previousBox() {
		synchronized (owner) {
			if (!boxes.hasPrevious()) {
				// Two steps back pass over the current line and the one before it; next then
				// re-reads that earlier line and leaves lines just after it again.
				lines.previous();
				lines.previous();
				currentLine = (Line) lines.next();
				boxes = currentLine.boxes.listIteratorAtEnd();
			}
			LayoutNode box = (LayoutNode) boxes.previous();

			runningHeight -= box.getHeight();
			runningLength -= box.getLength();

			cursorHeight = runningHeight;
			cursorLength = runningLength;

			this.currentLength = 0;
			this.currentHeight = 0;

			current = box;
			forward = false;
			return box;
		}
	}
	
	@Override
	public boolean hasNext() {
		synchronized (owner) {
			return lines.hasNext() || boxes.hasNext();
		}
	}


	@Override
	public boolean hasPrevious() {
		synchronized (owner) {
			boolean has = boxes.hasPrevious();
			if (!has) {
				// At a line start, stepping back over the current line shows whether an earlier
				// line exists; next then restores the position.
				lines.previous();
				has = lines.hasPrevious();
				lines.next();
			}
			return has;
		}
	}

	@Override
	public Object next() {
		return nextBox();
	}

	@Override
	public int nextIndex() {
		throw new UnsupportedOperationException ();
	}
	
	@Override
	public Object previous() {
		return previousBox();
	}

	public int previousIndex() {
		throw new UnsupportedOperationException ();
	}

	@Override
	public void remove() {
		synchronized (owner) {
			if (current == null)
				throw new IllegalStateException ();
			
			boxes.remove();
			
			runningHeight -= currentHeight;
			runningLength -= currentLength;
			
			currentLength = 0;
			currentHeight = 0;
			cursorLength = -1;
			cursorHeight = -1;
			
			int length = current.getLength();
			this.currentLine.length -= length;
			expectedLength -= length;
			owner.length -= length;
			
			int height = current.getHeight();
			this.currentLine.height -= height;
			expectedHeight -= height;
			owner.height -= height;

			owner.maxWidth = -1;
			
			current = null;
			
			// An emptied line is dropped unless it is the only one; the cursor then moves to the
			// start of the following line, or to the end of the preceding one when none follows.
			if (currentLine.boxes.size() == 0 && owner.lines.size() > 1) {
				lines.remove();
				if (lines.hasNext()) {
					currentLine = (Line) lines.next();
					boxes = currentLine.boxes.listIterator();
				} else {
					currentLine = (Line) lines.previous();
					lines.next();
					boxes = currentLine.boxes.listIteratorAtEnd();
				}
			}
		}
	}

	@Override
	public void set(Object o) {
		replaceCurrent((LayoutNode) o);
	}

}
