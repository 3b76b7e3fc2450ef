/*
 * Non-incremental LayoutListener that forwards events to a ParagraphRenderer. Layout changes draw
 * a cursor line, box changes draw frame borders with the flag false, box updates draw a run's
 * right side, and span insertions are ignored.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import java.util.List;

import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

class FilterLayoutListener implements LayoutListener {
	final ParagraphRenderer layout;

	FilterLayoutListener(ParagraphRenderer layout) {
		this.layout = layout;
	}

	@Override
	public void onLayoutChanged(int topY) {
		layout.drawCursorLine(topY);
	}

	@Override
	public void onBoxesChanged(int textAnchor, int textPos, List boxes) {
		layout.drawFrameBorders(textAnchor, textPos, boxes, false);
	}

	@Override
	public void onSpanInserted(LayoutNode parent, LayoutNode node, int level,
			int height, int done) {

	}

	@Override
	public void onBoxUpdated(LayoutNode n, BlockCursor k, int textPos,
			int inwordEffectiveStart, int boxType, int startPos, int level,
			int height) {
		// startPos is not passed on.
		layout.drawRunRight(n, k, textPos, inwordEffectiveStart,
		 boxType, level, height);
	}

	@Override
	public boolean isIncremental() {
		return false;
	}

}
