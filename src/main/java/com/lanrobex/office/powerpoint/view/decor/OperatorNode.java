/*
 * Converts an operator item's text run into a string once, at build time, then measures and draws
 * that string, with layout and draw each applying the item's text properties again first.
 */
package com.lanrobex.office.powerpoint.view.decor;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.items.OperatorItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Leaf node that draws a run of math text on the baseline.
 */
public class OperatorNode extends ViewNode {

	private OperatorItem item;
	private String text;

	public OperatorNode(OperatorItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(context, source, depth, textLevel);
		this.item = item;
		build();
	}

	@Override
	public void build() {
		text = transform.convert(item.getTextRun().getText());
	}

	@Override
	public void layout() {
		if (item.getProperties().getContent() != null)
			applyTextProperties(item.getProperties().getContent(), source, depth, textLevel);
		// totalHeight holds the text's advance width, and the extent is the font's normal ascent
		// plus descent, whatever glyphs the text holds.
		totalHeight = textStyle.measureText((CharSequence) text);
		maxStart = textStyle.getNormalAscent();
		maxEnd = textStyle.getNormalDescent();
		extent = maxStart + maxEnd;
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		if (item.getProperties().getContent() != null)
			applyTextProperties(item.getProperties().getContent(), source, depth, textLevel);
		// y is the node's top edge, so the baseline lies maxStart below it.
		canvas.drawText(text, x, y + maxStart, textStyle.getPaint());
	}
}
