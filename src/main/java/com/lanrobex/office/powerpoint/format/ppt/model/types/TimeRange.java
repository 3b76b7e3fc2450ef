package com.lanrobex.office.powerpoint.format.ppt.model.types;

/**
 * The begin and end values of an animation atom.
 */
public class TimeRange {
	private int begin;
	private int end;

	public TimeRange(int begin, int end) {
		// Both values are kept as given; nothing here checks that begin is not after end.
		this.begin = begin;
		this.end = end;
	}

	public int getBegin() {
		return begin;
	}

	public int getEnd() {
		return end;
	}
}
