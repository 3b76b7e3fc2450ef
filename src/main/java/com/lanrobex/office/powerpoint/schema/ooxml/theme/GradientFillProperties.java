/*
 * Reads a gradient fill element into a tree of nodes. readAttributes takes the flip and the rotate
 * flag from the element itself, and createChild builds one typed node for each recognised child
 * (stop list, linear shade, path shade, tile rectangle) and stores it in its field. The stop list
 * turns every child into a GradientStop kept in order. Linear, Path and RelativeRect reject any
 * child they don't expect by throwing. Fields for parts that never appear stay null.
 */
package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A gradient fill: its stops, a linear (angle in 60000ths of a degree, scaled) or path shade,
 * the tile rectangle, the flip and whether it turns with the shape.
 */
public class GradientFillProperties extends ElementNode {
	private static final long serialVersionUID = 1L;

	public StopList gradientStopList;
	public Linear linear;
	public Path path;
	public RelativeRect tileRect;
	public String flip;
	public boolean rotateWithShape;

	/** The stops ("gsLst") in document order. */
	public static class StopList extends ElementNode {
		private static final long serialVersionUID = 1L;

		public List<GradientStop> stops = new ArrayList<GradientStop>();

		@Override
		public void readAttributes(Attributes attributes) {
		}

		/**
		 * Every child becomes a stop whatever its tag, so the list keeps the stops in the order
		 * they appear in the document.
		 */
		@Override
		public ElementNode createChild(String tagName) {
			GradientStop stop = new GradientStop();
			stops.add(stop);
			return stop;
		}
	}

	/** A linear shade ("lin"). */
	public static class Linear extends ElementNode {
		private static final long serialVersionUID = 1L;

		public int angle;
		public boolean scaled;

		@Override
		public void readAttributes(Attributes attributes) {
			// angle keeps 0 when ang is absent; a non-integer value makes Integer.parseInt throw
			// NumberFormatException.
			String v = attributes.getValue("ang");
			if (v != null) {
				angle = Integer.parseInt(v);
			}
			v = attributes.getValue("scaled");
			if (v != null) {
				// "true" in any letter case or "1" gives true; any other value, such as "0", gives
				// false, and an absent attribute leaves false.
				scaled = Boolean.parseBoolean(v) || "1".equals(v);
			}
		}

		@Override
		public ElementNode createChild(String tagName) {
			throw new RuntimeException("Element 'CT_LinearShadeProperties' sholdn't have child element '" + tagName + "'!");
		}
	}

	/** A path shade ("path"): circle, rect or shape, and the focus rectangle. */
	public static class Path extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String pathType;
		public RelativeRect fillToRect;

		@Override
		public void readAttributes(Attributes attributes) {
			pathType = attributes.getValue("path");
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("fillToRect".equals(tagName)) {
				fillToRect = new RelativeRect();
				return fillToRect;
			}
			throw new RuntimeException("Element 'CT_PathShadeProperties' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// flip is null when the attribute is absent.
		flip = attributes.getValue("flip");
		String v = attributes.getValue("rotWithShape");
		if (v != null) {
			rotateWithShape = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Each recognised tag creates a fresh node, so a repeated tag replaces the earlier one;
		// lin and path have separate fields, so both may end up set.
		if ("gsLst".equals(tagName)) {
			gradientStopList = new StopList();
			return gradientStopList;
		} else if ("lin".equals(tagName)) {
			linear = new Linear();
			return linear;
		} else if ("path".equals(tagName)) {
			path = new Path();
			return path;
		} else if ("tileRect".equals(tagName)) {
			tileRect = new RelativeRect();
			return tileRect;
		}
		// Any other tag stops the read with an exception.
		throw new RuntimeException("Element 'CT_GradientFillProperties' sholdn't have child element '" + tagName + "'!");
	}
}
