/*
 * Mutable half-open integer range [start, start + length) with union, shift and copy operations; a
 * default instance starts at 0 with length 0.
 */
package com.lanrobex.office.powerpoint.view;

public final class IntSpan {

	private int start;
	private int length;

	public IntSpan() {
	}

	public IntSpan(int start, int length) {
		this.start = start;
		this.length = length;
	}

	public final int getStart() {
		return start;
	}

	/**
	 * Grows to the smallest span covering both; start 2 length 3 joined with start 7 length 1
	 * gives start 2, end 8, length 6.
	 */
	public final void union(int start2, int length2) {
		int newStart = Math.min(start2, start);
		int newEnd = Math.max(start2 + length2, start + length);
		this.start = newStart;
		length = newEnd - newStart;
	}

	public final void unionWith(IntSpan other) {
		union(other.start, other.length);
	}

	public final boolean contains(int i) {
		return start <= i && i < start + length;
	}

	public final int getEnd() {
		return start + length;
	}

	public void shift(int delta) {
		start += delta;
	}

	public final void set(int newStart, int newLength) {
		start = newStart;
		length = newLength;
	}

	public final void copyFrom(IntSpan other) {
		start = other.start;
		length = other.length;
	}

	public final int getLength() {
		return length;
	}

}
