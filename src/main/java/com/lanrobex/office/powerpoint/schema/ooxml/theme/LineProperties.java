/*
 * Reads a line element. readAttributes parses the width and copies the cap, compound and alignment
 * strings, and createChild sorts each child into a field. Fill tags go first through the inherited
 * createFill, so the line's fill lands in the same fields FillProperties uses. Dash, miter and
 * line ends get typed nodes, custDash, round and bevel are kept as generic nodes, and anything
 * else is appended to others. The nested Value, Miter and LineEnd nodes take only attributes and
 * throw on any child.
 */
package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * A line ("ln"): width in EMU (0 when absent), cap, compound type and pen alignment as written,
 * its fill, dash, join and line ends.
 */
public class LineProperties extends FillProperties {
	private static final long serialVersionUID = 1L;

	public int width;
	public String cap;
	public String compound;
	public String alignment;
	public Value presetDash;
	public GenericElement customDash;
	public GenericElement round;
	public GenericElement bevel;
	public Miter miter;
	public LineEnd headEnd;
	public LineEnd tailEnd;

	/** A preset dash ("prstDash"): its value. */
	public static class Value extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String value;

		@Override
		public void readAttributes(Attributes attributes) {
			value = attributes.getValue("val");
		}

		@Override
		public ElementNode createChild(String tagName) {
			throw new RuntimeException("Element 'CT_PresetLineDashProperties' sholdn't have child element '" + tagName + "'!");
		}
	}

	/** A miter join ("miter"): its limit in thousandths of a percent. */
	public static class Miter extends ElementNode {
		private static final long serialVersionUID = 1L;

		public int limit;

		@Override
		public void readAttributes(Attributes attributes) {
			// limit keeps 0 when lim is absent; lim="800000" gives 800000.
			String v = attributes.getValue("lim");
			if (v != null) {
				limit = Integer.parseInt(v);
			}
		}

		@Override
		public ElementNode createChild(String tagName) {
			throw new RuntimeException("Element 'CT_LineJoinMiterProperties' sholdn't have child element '" + tagName + "'!");
		}
	}

	/** A line end ("headEnd", "tailEnd"): type, width and length as written. */
	public static class LineEnd extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String type;
		/**
		 * Kept as the written string, unlike the line's own numeric width.
		 */
		public String width;
		public String length;

		@Override
		public void readAttributes(Attributes attributes) {
			type = attributes.getValue("type");
			width = attributes.getValue("w");
			length = attributes.getValue("len");
		}

		@Override
		public ElementNode createChild(String tagName) {
			throw new RuntimeException("Element 'CT_LineEndProperties' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Unlike the string attributes, w is parsed: w="12700" gives 12700, an absent w leaves 0,
		// and a non-integer value throws NumberFormatException.
		String v = attributes.getValue("w");
		if (v != null) {
			width = Integer.parseInt(v);
		}
		cap = attributes.getValue("cap");
		compound = attributes.getValue("cmpd");
		alignment = attributes.getValue("algn");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Fill tags are tried before the others so that, for example, solidFill sets the solidFill
		// field instead of falling into others.
		ElementNode node = createFill(tagName);
		if (node != null) {
			return node;
		}
		if ("prstDash".equals(tagName)) {
			presetDash = new Value();
			return presetDash;
		} else if ("miter".equals(tagName)) {
			miter = new Miter();
			return miter;
		} else if ("headEnd".equals(tagName)) {
			headEnd = new LineEnd();
			return headEnd;
		} else if ("tailEnd".equals(tagName)) {
			tailEnd = new LineEnd();
			return tailEnd;
		}
		// One generic node serves the three known tags and the fallback; a repeated known tag
		// replaces the earlier node, while unknown tags accumulate in others.
		GenericElement child = new GenericElement();
		if ("custDash".equals(tagName)) {
			customDash = child;
		} else if ("round".equals(tagName)) {
			round = child;
		} else if ("bevel".equals(tagName)) {
			bevel = child;
		} else {
			others.add(child);
		}
		return child;
	}
}
