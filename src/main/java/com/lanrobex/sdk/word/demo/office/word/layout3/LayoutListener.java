/*
 * Callbacks a layout pass sends to its observer. The ParagraphRenderer listeners in this package
 * either draw or ignore each event, and isIncremental returns true for one mode and false for the
 * other.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import java.util.List;

import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;

public interface LayoutListener {
	public void onLayoutChanged(int topY);
	public void onBoxesChanged(int textAnchor, int textPos, List boxes);
	public void onSpanInserted(LayoutNode parent, LayoutNode node, int level, int height, int proposedHeight);
	public void onBoxUpdated(LayoutNode n, BlockCursor k, int textPos, int inwordEffectiveStart, int boxType, int startPos, int level, int height);
	public boolean isIncremental();
}
