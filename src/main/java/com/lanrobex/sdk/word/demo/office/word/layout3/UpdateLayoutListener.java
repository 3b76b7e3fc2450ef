/*
 * Incremental LayoutListener for ParagraphRenderer. It ignores layout changes, draws frame borders
 * with the flag true, draws cell edges when a span is inserted, and for an updated run draws both
 * its left side and its bounds.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import java.util.List;

import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

class UpdateLayoutListener implements LayoutListener {
	final ParagraphRenderer layout;

	UpdateLayoutListener(ParagraphRenderer layout) {
		this.layout = layout;
	}

	@Override
	public void onLayoutChanged(int topY) {
		
	}

	@Override
	public void onBoxesChanged(int textAnchor, int textPos, List boxes) {
		layout.drawFrameBorders(textAnchor, textPos, boxes, true);
	}

	@Override
	public void onSpanInserted(LayoutNode parent, LayoutNode node, int level,
			int height, int done) {
		// For a node of type 3, pops the renderer's highlight clips back to before this node and
		// reapplies whatever clip remains to the canvas before the edge is drawn.
		if (node.getType() == 3) {
			layout.highlights.removeFrom(node);
			layout.highlights.applyTo(layout.canvas);
		}
		layout.drawCellEdge(parent, node, level,
		 height, done);
	}

	@Override
	public void onBoxUpdated(LayoutNode n, BlockCursor k, int textPos,
			int inwordEffectiveStart, int boxType, int startPos, int level,
			int height) {
		layout.drawRunLeft(n, k, textPos, inwordEffectiveStart,
		 boxType, level, height);
		layout.drawRunAtBounds(n, k, textPos, inwordEffectiveStart, boxType, startPos, level, height);
	}

	@Override
	public boolean isIncremental() {
		return true;
	}

}
