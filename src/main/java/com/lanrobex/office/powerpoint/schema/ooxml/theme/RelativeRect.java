package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A rectangle given by its insets from each edge, in thousandths of a percent (srcRect, fillRect,
 * fillToRect, tileRect); absent insets are 0.
 */
public class RelativeRect extends ElementNode {
	private static final long serialVersionUID = 1L;

	public int left;
	public int top;
	public int right;
	public int bottom;

	private static int inset(Attributes attributes, String name) {
		String v = attributes.getValue(name);
		// An absent inset is 0, and a non-integer value throws. Example: l="25000" is an inset of
		// 25% of the width from the left edge.
		return v == null ? 0 : Integer.parseInt(v);
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Each edge is read on its own, so a partial rectangle keeps 0 on the missing edges.
		left = inset(attributes, "l");
		top = inset(attributes, "t");
		right = inset(attributes, "r");
		bottom = inset(attributes, "b");
	}

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_RelativeRect' sholdn't have child element '" + tagName + "'!");
	}
}
