package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.view.support.Rect2;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

/**
 * Pairs a node with the clip rectangle it contributes.
 */
public class SpanEntry {
	protected Rect2 metrics;
	protected LayoutNode cursor;

	protected SpanEntry(LayoutNode cursor, Rect2 metrics) {
		this.cursor = cursor;
		this.metrics = metrics;
	}
}
