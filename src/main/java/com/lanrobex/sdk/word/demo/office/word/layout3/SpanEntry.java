/*
 * Pairs a layout node with the clip rectangle pushed for it, so SpanStack.removeFrom can find the
 * entry by node identity.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.view.support.IntRect;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

public class SpanEntry {
	protected IntRect metrics;
	protected LayoutNode cursor;

	protected SpanEntry(LayoutNode cursor, IntRect metrics) {
		this.cursor = cursor;
		this.metrics = metrics;
	}
}
