/*
 * Reads a custom geometry element into typed nodes. avLst and gdLst both become GuideLists, rect
 * becomes a TextRect, pathLst becomes a PathList, and every other child is kept as a generic node
 * in others. The list nodes turn each of their children into a GuideDefinition or PathDefinition
 * whatever its tag, so their lists follow document order. TextRect keeps its edges as strings,
 * null when absent, leaving any guide names unresolved.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A custom geometry ("custGeom"): adjust values, guides, text rectangle and paths; handles and
 * connection sites are kept as read.
 */
public class CustomGeometry extends ElementNode {
	private static final long serialVersionUID = 1L;

	public GuideList adjustList;
	public GuideList guideList;
	public TextRect textRect;
	public PathList pathList;
	public List others = new ArrayList();

	/** A list of guides ("avLst", "gdLst") in document order. */
	public static class GuideList extends ElementNode {
		private static final long serialVersionUID = 1L;

		public List<GuideDefinition> items = new ArrayList<GuideDefinition>();

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// Every child tag makes a guide, without checking what the tag is.
			GuideDefinition item = new GuideDefinition();
			items.add(item);
			return item;
		}
	}

	/** The text rectangle ("rect"): its edges as written, a number or a guide name. */
	public static class TextRect extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String left;
		public String top;
		public String right;
		public String bottom;

		@Override
		public void readAttributes(Attributes attributes) {
			// No parsing here: each edge keeps the written text, and a missing edge stays null.
			left = attributes.getValue("l");
			top = attributes.getValue("t");
			right = attributes.getValue("r");
			bottom = attributes.getValue("b");
		}

		@Override
		public ElementNode createChild(String tagName) {
			throw new RuntimeException("Element 'CT_GeomRect' sholdn't have child element '" + tagName + "'!");
		}
	}

	/** The paths ("pathLst") in document order. */
	public static class PathList extends ElementNode {
		private static final long serialVersionUID = 1L;

		public List<PathDefinition> paths = new ArrayList<PathDefinition>();

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// Every child tag makes a path, appended in the order the tags appear.
			PathDefinition path = new PathDefinition();
			paths.add(path);
			return path;
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated list tag replaces the earlier list instead of merging with it, so only the
		// last avLst or gdLst is kept.
		if ("avLst".equals(tagName)) {
			adjustList = new GuideList();
			return adjustList;
		} else if ("gdLst".equals(tagName)) {
			guideList = new GuideList();
			return guideList;
		} else if ("rect".equals(tagName)) {
			textRect = new TextRect();
			return textRect;
		} else if ("pathLst".equals(tagName)) {
			pathList = new PathList();
			return pathList;
		}
		// Any other tag is kept unparsed and appended to others in document order.
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}
