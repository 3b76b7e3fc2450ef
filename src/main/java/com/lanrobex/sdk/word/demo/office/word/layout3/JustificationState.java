/*
 * Records the positions of spaces and tabs in a text range for justification. setTotalWidth and
 * setEnabled come first, collectStops records stops in text order and derives a per-space width,
 * peekPosition and nextStop hand them out one at a time, and rewind restarts the walk.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import java.util.ArrayList;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;

class JustificationState {
	private ArrayList stops;
	private boolean enabled;
	private int cursor;
	/**
	 * Extra width per space: totalWidth divided by the number of spaces recorded in the last call,
	 * so 30 over 3 spaces gives 10.
	 */
	float spaceWidth;
	private float totalWidth;

	protected JustificationState() {
		this.stops = new ArrayList();
		this.enabled = false;
		this.cursor = 0;
		this.spaceWidth = 0.0F;
		this.totalWidth = 0.0F;
	}

	protected void reset() {
		this.stops.clear();
		this.enabled = false;
		this.cursor = 0;
		this.spaceWidth = 0.0F;
		this.totalWidth = 0.0F;
	}

	protected void setTotalWidth(float totalWidth) {
		this.totalWidth = totalWidth;
	}

	protected void collectStops(int offset, int end, LayoutModel doc) {
		CharSequence txt = doc.textBetween(offset, end);
		int size = txt.length();
		this.spaceWidth = 0.0F;
		int spd = 0;
		int tabIdx = 0;
		for (int pos = 0; pos < size; ++pos) {
			char ch = txt.charAt(pos);
			// Spaces count only when enabled, but tabs always count, each numbered from zero
			// within this call. New stops are appended to those already held, and only reset
			// clears them.
			if (this.enabled && ch == ' ') {
				TabStop stop = new TabStop();
				stop.position = offset + pos;
				stop.type = TabStop.TYPE_SPACE;
				spd++;
				stops.add(stop);
			} else if (ch == '\t') {
				TabStop stop = new TabStop();
				stop.position = offset + pos;
				stop.type = TabStop.TYPE_TAB;
				stop.tabIndex = tabIdx++;
				stops.add(stop);
			}
		}
		this.spaceWidth = this.totalWidth / spd;
	}

	protected void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected int peekPosition() {
		if (this.stops.size() <= this.cursor) {
			return -1;
		} else {
			TabStop stop = (TabStop) this.stops
					.get(this.cursor);
			return stop.position;
		}
	}

	protected TabStop nextStop() {
		TabStop stop = null;
		if (this.stops.size() > this.cursor) {
			stop = (TabStop) this.stops.get(this.cursor);
			++this.cursor;
		}
		return stop;
	}

	protected void rewind() {
		this.cursor = 0;
	}
}
