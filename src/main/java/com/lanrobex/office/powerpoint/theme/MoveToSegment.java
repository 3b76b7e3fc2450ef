/*
 * Holds a move segment's target point. createChild accepts only "pt", storing a new PathPoint in
 * point, and throws for any other tag.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A path segment ("moveTo"): a move to its point.
 */
public class MoveToSegment extends ElementNode {
	private static final long serialVersionUID = 1L;

	public PathPoint point;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A second pt replaces the first.
		if ("pt".equals(tagName)) {
			point = new PathPoint();
			return point;
		}
		throw new RuntimeException("Element 'MoveToSegment' sholdn't have child element '" + tagName + "'!");
	}
}
