package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A path segment ("quadBezTo"): a quadratic curve through its control point to its end point, points in document order.
 */
public class QuadBezierSegment extends ElementNode {
	private static final long serialVersionUID = 1L;

	public List<PathPoint> points = new ArrayList<PathPoint>();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("pt".equals(tagName)) {
			PathPoint point = new PathPoint();
			// Points are kept in document order, control point first; their count is not checked,
			// so a missing or extra pt passes.
			points.add(point);
			return point;
		}
		throw new RuntimeException("Element 'QuadBezierSegment' sholdn't have child element '" + tagName + "'!");
	}
}
