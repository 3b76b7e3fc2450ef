/*
 * Records the spaces and tabs of a text range as TabStops, in text order, for layout to step
 * through. Set justify and the available width before collectStops, because spaces are recorded
 * only when justifying and spaceAdvance splits that width among them. collectStops appends without
 * clearing, so reset is needed between ranges. nextPosition peeks at the current stop, next
 * consumes it, and rewind restarts.
 */
package com.lanrobex.office.powerpoint.view.text;

import com.lanrobex.office.powerpoint.element.RecordCursor;

import java.util.ArrayList;
import java.util.List;

class TabLayout {

	float spaceAdvance;

	private List stops;

	private int index;

	private float availableWidth;

	private boolean justify;

	protected TabLayout() {
		stops = new ArrayList();
	}

	protected void reset() {
		stops.clear();
		justify = false;
		index = 0;
		spaceAdvance = 0;
		availableWidth = 0;
	}

	protected void setAvailableWidth(float availableWidth) {
		this.availableWidth = availableWidth;

	}

	public void collectStops(int start, int end, RecordCursor cursor) {

		CharSequence text = cursor.text(start, end);

		spaceAdvance = 0;
		// With availableWidth 12 and three spaces, spaceAdvance becomes 4.
		int count = 0;
		int tindex = 0;

		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);

			if (justify && c == ' ') {
				TabStop stop = new TabStop();
				stop.position = start + i;
				stop.kind = TabStop.SPACE;
				stops.add(stop);
				++count;
			}

			if (c == '\t') {
				TabStop stop = new TabStop();
				stop.position = start + i;
				stop.kind = TabStop.TAB;
				// tabIndex numbers tabs from zero within this call and skips spaces.
				stop.tabIndex = tindex;
				++tindex;
				stops.add(stop);
			}
		}

		// extra width distributed over each justified space
		spaceAdvance = availableWidth / count;
	}

	protected void setJustify(boolean justify) {
		this.justify = justify;
	}

	protected int nextPosition() {
		if (stops.size() <= index) {
			return -1;
		}

		return ((TabStop) stops.get(index)).position;
	}

	protected void rewind() {
		index = 0;
	}

	protected TabStop next() {
		TabStop stop = null;

		if (stops.size() > index) {
			stop = (TabStop) stops.get(index);
			++index;
		}

		return stop;
	}
}
