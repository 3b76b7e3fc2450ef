/*
 * Builds an ordered list of path segments, each holding its own commands, and records the largest
 * width and height passed to startSegment. startSegment must come before addCommand, because
 * commands always go into the current segment. reset empties the list and sets both maxima back to
 * 0.
 */
package com.lanrobex.sdk.word.demo.office.shape;

import java.util.Vector;

public class PathContext {
	public static final int MOVE_TO = 0;
	public static final int LINE_TO = 1;
	public static final int CUBIC_TO = 2;
	public static final int ARC_TO = 3;
	public static final int QUAD_TO = 4;
	public static final int setPath = 5;
	public static final int FILL_OFF = 6;
	public static final int STROKE_OFF = 7;
	PathSegment currentSegment;
	private int maxHeight;
	private int maxWidth;
	Vector segments = new Vector();

	public int getMaxHeight() {
		return this.maxHeight;
	}

	/**
	 * The maxima only grow: after segments of 200 by 30 and 100 by 50, maxWidth is 200 and
	 * maxHeight is 50. Disabled fill or stroke is recorded as the segment's first commands, with
	 * FILL_OFF ahead of STROKE_OFF.
	 */
	public void startSegment(int width, int height, boolean fill, boolean stroke) {
		this.currentSegment = new PathSegment();
		this.segments.add(this.currentSegment);
		if (width > this.maxWidth) {
			this.maxWidth = width;
		}
		if (height > this.maxHeight) {
			this.maxHeight = height;
		}
		if (!fill) {
			addCommand(FILL_OFF, null);
		}
		if (!stroke) {
			addCommand(STROKE_OFF, null);
		}
	}

	/**
	 * Throws NullPointerException if no segment has been started since construction or reset.
	 */
	public void addCommand(int type, String[] args) {
		PathCommand command = new PathCommand();
		command.type = type;
		command.args = args;
		this.currentSegment.commands.add(command);
	}

	public Vector getSegments() {
		return this.segments;
	}

	public int getMaxWidth() {
		return this.maxWidth;
	}

	public void reset() {
		this.segments = new Vector();
		this.currentSegment = null;
		this.maxWidth = 0;
		this.maxHeight = 0;
	}

	public PathContext() {
		
	}
}
