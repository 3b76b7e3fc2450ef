/*
 * When the item has at least two children, layout sizes the node from both of them,
 * positionChildren places them from those sizes, and draw strokes the bar; with fewer children
 * each step falls back to ViewNode.
 */
package com.lanrobex.office.powerpoint.view.decor;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.items.GroupCharItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Draws a fraction: the numerator centred over a line, the denominator centred under it.
 */
public class GroupCharNode extends ArgumentsNode {

	public GroupCharNode(GroupCharItem item, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		super(item, context, source, depth, textLevel);
	}

	@Override
	public void layout() {
		if (getChildCount() < 2) {
			super.layout();
			return;
		}
		if (item.getProperties().getContent() != null)
			applyTextProperties(item.getProperties().getContent(), source, depth, textLevel);
		ViewNode num = getChild(0);
		ViewNode den = getChild(1);
		num.reset();
		den.reset();
		// totalHeight holds the horizontal size, as in OperatorNode: the wider child plus half the
		// normal descent on each side.
		float gap = textStyle.getNormalDescent() / 2.0f;
		totalHeight = Math.max(num.getTotalHeight(), den.getTotalHeight()) + gap * 2;
		// The line sits at the middle of the x-height above the baseline.
		float axis = textStyle.getNormalAscent() / 3.0f;
		// maxStart lies above the baseline and maxEnd below it; child extents of 20 and 20 with
		// gap 2 and axis 4 give 26 and 18, so extent is 44.
		maxStart = num.getExtent() + gap + axis;
		maxEnd = den.getExtent() + gap - axis;
		extent = maxStart + maxEnd;
	}

	@Override
	public void positionChildren() {
		if (getChildCount() < 2) {
			super.positionChildren();
			return;
		}
		ViewNode num = getChild(0);
		ViewNode den = getChild(1);
		num.setOffsetX((totalHeight - num.getTotalHeight()) / 2.0f);
		num.setOffsetY(0.0f);
		den.setOffsetX((totalHeight - den.getTotalHeight()) / 2.0f);
		den.setOffsetY(extent - den.getExtent());
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		super.draw(x, y, canvas);
		if (getChildCount() < 2) return;
		applyLineStyle(item.getProperties().getContent(), source, depth, textLevel);
		// The bar lies midway between the numerator's bottom and the denominator's top; with the
		// numbers above that is (20 + 44 − 20) / 2 = 22 below y, 4 above the baseline.
		float lineY = y + (getChild(0).getExtent() + extent - getChild(1).getExtent()) / 2.0f;
		canvas.drawLine(x, lineY, x + totalHeight, lineY, paint);
	}
}
