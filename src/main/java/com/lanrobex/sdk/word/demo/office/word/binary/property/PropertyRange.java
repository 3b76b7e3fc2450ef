/*
 * Base for a value tied to a span with a start and an end, which can be shifted when text is
 * removed and compared either by end alone or by span and value.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import java.util.Arrays;

public abstract class PropertyRange implements Cloneable, Comparable {
	private int start;
	private int end;
	protected Object value;

	protected PropertyRange(int start, int end, Object value) {
		this.start = start;
		this.end = end;
		this.value = value;

		// Only start is clamped to zero; end is kept as given.
		if (this.start < 0) {
			System.err.println("A property claimed to start before zero, at "
					+ this.start
					+ "! Resetting it to zero, and hoping for the best");
			this.start = 0;
		}
	}

	/**
	 * Orders by end only, so ranges with equal ends compare as 0 even when their starts differ.
	 */
	public int compareRange(PropertyRange p) {
		if (this.end == p.getEnd()) {
			return 0;
		}

		return (this.end >= p.getEnd()) ? 1 : -1;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	/**
	 * Adjusts for removing size units at offset, leaving ranges that end at or before offset
	 * unchanged; e.g. with offset 8 and size 4, [5,15) becomes [5,11), [20,30) becomes [16,26),
	 * and [10,12) becomes [8,8) because its end lies inside the removed span.
	 */
	public void adjustRange(int offset, int size) {
		int endPoint = offset + size;
		if (this.end > offset) {
			if (this.start >= endPoint) {
				this.end -= size;
				this.start -= size;
			} else {

				this.end = (endPoint >= this.end) ? offset : (this.end - size);
				this.start = Math.min(offset, this.start);
			}
		}
	}

	protected boolean isSameRange(Object p) {
		return (((PropertyRange) p).getStart() == this.start)
				&& (((PropertyRange) p).getEnd() == this.end);
	}

	public int getEnd() {
		return this.end;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getStart() {
		return this.start;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public synchronized int compareTo(Object o) {
		int pos = compareRange((PropertyRange) o);

		return pos;
	}

	@Override
	public boolean equals(Object o) {

		if (!isSameRange(o)) {
			return false;

		}
		Object other = ((PropertyRange) o).value;
		// Byte-array values compare by content, any other value through its own equals.
		if ((other instanceof byte[]) && (this.value instanceof byte[])) {

			return Arrays.equals((byte[]) other, (byte[]) this.value);
		} else {
			return this.value.equals(other);
		}
	}
}
