package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;
import com.lanrobex.office.powerpoint.xml.parse.theme.StyleColor;

import org.xml.sax.Attributes;

/**
 * A part of a table style ("wholeTbl", "firstRow", ...): style its cell text style ("tcTxStyle"),
 * fill its cell style ("tcStyle").
 */
public class FillInfo extends ElementNode {
	private static final long serialVersionUID = 1L;

	public TextStyle style;
	public CellStyle fill;

	/**
	 * The cell text style ("tcTxStyle"): its colour choice, primaryColor its b and secondaryColor
	 * its i attribute ("on", "off" or "def"), firstOption its font, secondOption its fontRef.
	 */
	public static class TextStyle extends StyleColor {
		private static final long serialVersionUID = 1L;

		public String primaryColor;
		public String secondaryColor;
		public GenericElement firstOption;
		public ElementNode secondOption;

		@Override
		public void readAttributes(Attributes attributes) {
			// Both stay null when absent; the text is kept as written and not checked against on,
			// off or def.
			primaryColor = attributes.getValue("b");
			secondaryColor = attributes.getValue("i");
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("font".equals(tagName)) {
				// A second font element replaces the first, so only the last one read is kept.
				firstOption = new GenericElement();
				return firstOption;
			} else if ("fontRef".equals(tagName)) {
				secondOption = new GenericElement();
				return secondOption;
			}
			// Any other tag is left to StyleColor, which takes the colour choice.
			return super.createChild(tagName);
		}
	}

	/** The cell style ("tcStyle"): colors its borders, and its own fill or a theme fill reference. */
	public static class CellStyle extends ElementNode {
		private static final long serialVersionUID = 1L;

		public Borders colors;
		public FillProperties fillProperties;
		public IndexedRef fillReference;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("tcBdr".equals(tagName)) {
				colors = new Borders();
				return colors;
			} else if ("fill".equals(tagName)) {
				fillProperties = new FillProperties();
				return fillProperties;
			} else if ("fillRef".equals(tagName)) {
				fillReference = new IndexedRef();
				return fillReference;
			}
			// Unknown children are parsed into a node nobody keeps, so they are dropped instead of
			// failing the parse.
			return new GenericElement();
		}
	}

	/**
	 * The cell borders ("tcBdr"), color1 to color8 in schema order: left, right, top, bottom,
	 * insideH, insideV, tl2br, tr2bl.
	 */
	public static class Borders extends ElementNode {
		private static final long serialVersionUID = 1L;

		public ColorInfo color1;
		public ColorInfo color2;
		public ColorInfo color3;
		public ColorInfo color4;
		public ColorInfo color5;
		public ColorInfo color6;
		public ColorInfo color7;
		public ColorInfo color8;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// The node is made before the tag is matched; for an unknown tag it is thrown away and
			// no border field is set.
			ColorInfo border = new ColorInfo();
			if ("left".equals(tagName)) {
				color1 = border;
			} else if ("right".equals(tagName)) {
				color2 = border;
			} else if ("top".equals(tagName)) {
				color3 = border;
			} else if ("bottom".equals(tagName)) {
				color4 = border;
			} else if ("insideH".equals(tagName)) {
				color5 = border;
			} else if ("insideV".equals(tagName)) {
				color6 = border;
			} else if ("tl2br".equals(tagName)) {
				color7 = border;
			} else if ("tr2bl".equals(tagName)) {
				color8 = border;
			} else {
				return new GenericElement();
			}
			return border;
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("tcTxStyle".equals(tagName)) {
			style = new TextStyle();
			return style;
		} else if ("tcStyle".equals(tagName)) {
			fill = new CellStyle();
			return fill;
		}
		// Children other than the two styles are read into a discarded node, so they are dropped
		// without failing the parse.
		return new GenericElement();
	}
}
