/*
 * Tracks break information for a text position. advance asks the document's run iterator at pos
 * whether runs follow and stores a limit; later calls for positions before that limit return at
 * once, and reset clears everything for a new pass.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.fonts.RunInfo;

class BreakState {
	protected static final int MARK_FIRST = -6940;
	protected static final int MARK_SECOND = -11052;
	protected boolean hasPending;
	protected int mark;
	protected int limit;

	protected BreakState() {
		this.hasPending = false;
		this.mark = 0;
		this.limit = 0;
	}

	protected void reset() {
		this.hasPending = false;
		this.mark = 0;
		this.limit = 0;
	}

	protected void advance(LayoutModel doc, int pos) {
		// A negative limit blocks every update until reset sets it back to zero.
		if (this.limit < 0 || pos < this.limit) {
			return;
		}
		RunInfo k = doc.iteratorAt(pos);
		if (k.hasNext()) {
			this.hasPending = true;
			k.next();
			this.mark = MARK_FIRST;
			if (k.hasNext()) {
				this.mark = MARK_SECOND;
			}
		} else {
			this.hasPending = false;
		}
		// A positive boundary is made absolute by adding pos; zero or negative values are stored
		// as they are.
		this.limit = doc.prevBoundary(pos);
		if (this.limit > 0) {
			this.limit += pos;
		}
	}

}
