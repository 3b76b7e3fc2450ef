/*
 * Keeps a clip rectangle equal to the intersection of an optional pending rectangle and a stack of
 * per-node rectangles. add narrows it, removeFrom pops back to a node and recomputes it, and
 * applyTo clips a ShapeCanvas to it whenever any rectangle is active.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import java.util.ArrayList;

import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.view.support.IntRect;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

class SpanStack {
	/**
	 * True when limit holds a real clip; false means no rectangle has been applied yet.
	 */
	protected boolean changed;
	protected ArrayList entries;
	protected IntRect limit;
	protected IntRect pending;

	protected SpanStack() {
		this.entries = new ArrayList();
		this.pending = null;
		this.limit = new IntRect(0, 0, 0, 0);
		this.changed = false;
	}

	/**
	 * Rebuilds limit from scratch and stops at the first layer that empties it, since further
	 * intersections cannot make it non-empty again.
	 */
	private void recomputeTotal() {
		this.changed = false;
		if (this.pending != null) {
			this.limit.copyFrom(this.pending);
			this.changed = true;
		} else {
			this.limit.setBounds(0, 0, 0, 0);
		}
		int layer = 0;
		int layerNum = this.entries.size();
		while (layer < layerNum) {
			SpanEntry e = (SpanEntry) this.entries.get(layer);
			if (this.changed) {
				this.limit.intersect(e.metrics);
			} else {
				this.limit.copyFrom(e.metrics);
				this.changed = true;
			}
			if (!this.limit.isNotEmpty()) {
				break;
			}
			layer++;
		}
	}

	protected void reset() {
		this.entries.clear();
		this.changed = false;
		if (this.pending != null) {
			this.limit.copyFrom(this.pending);
			this.changed = true;
		} else {
			this.limit.setBounds(0, 0, 0, 0);
		}
	}

	protected void setPending(IntRect metrics) {
		this.pending = metrics;
		this.recomputeTotal();
	}

	protected void applyTo(ShapeCanvas canvas) {
		if (this.changed) {
			canvas.clipToRect(this.limit);
		}
	}

	/**
	 * Finds the newest entry for this node by identity and drops it along with every newer entry;
	 * a null or unknown node changes nothing.
	 */
	protected void removeFrom(LayoutNode cursor) {
		if (cursor != null) {
			int i = this.entries.size() - 1;
			while (true) {
				if (i < 0) {
					i = -1;
					break;
				}
				SpanEntry e = (SpanEntry) this.entries.get(i);
				if (e != null && e.cursor == cursor) {
					break;
				}
				i--;
			}
			if (i >= 0) {
				while (this.entries.size() > i) {
					this.entries.remove(this.entries.size() - 1);
				}
				this.recomputeTotal();
			}
		}
	}

	/**
	 * A first add copies its rectangle and enables clipping; later adds intersect with it.
	 */
	protected void add(LayoutNode cursor, IntRect metrics) {
		// A null node or rectangle is ignored.
		if (cursor != null && metrics != null) {
			SpanEntry e = new SpanEntry(cursor, metrics);
			this.entries.add(e);
			if (this.changed) {
				this.limit.intersect(metrics);
			} else {
				this.limit.copyFrom(metrics);
				this.changed = true;
			}
		}
	}
}
