package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;
import com.lanrobex.office.powerpoint.xml.parse.theme.StyleColor;

import org.xml.sax.Attributes;

/**
 * A part of a table style ("wholeTbl", "firstRow", ...): its cell text style ("tcTxStyle") and
 * its cell style ("tcStyle").
 */
public class FillInfo extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until a "tcTxStyle" child is read; a repeated child replaces the earlier one.
	 */
	public TextStyle textStyle;
	public CellStyle cellStyle;

	/**
	 * The cell text style ("tcTxStyle"): its colour choice, its b and i attributes ("on", "off" or
	 * "def"), its font and its fontRef.
	 */
	public static class TextStyle extends StyleColor {
		private static final long serialVersionUID = 1L;

		/**
		 * The raw attribute text, null when the attribute is absent.
		 */
		public String bold;
		public String italic;
		public GenericElement font;
		public ElementNode fontReference;

		@Override
		public void readAttributes(Attributes attributes) {
			bold = attributes.getValue("b");
			italic = attributes.getValue("i");
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("font".equals(tagName)) {
				font = new GenericElement();
				return font;
			} else if ("fontRef".equals(tagName)) {
				fontReference = new GenericElement();
				return fontReference;
			}
			// Other children, such as the colour choice, go to StyleColor.
			return super.createChild(tagName);
		}
	}

	/** The cell style ("tcStyle"): its borders, and its own fill or a theme fill reference. */
	public static class CellStyle extends ElementNode {
		private static final long serialVersionUID = 1L;

		public Borders borders;
		public FillProperties fillProperties;
		public IndexedRef fillReference;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("tcBdr".equals(tagName)) {
				borders = new Borders();
				return borders;
			} else if ("fill".equals(tagName)) {
				fillProperties = new FillProperties();
				return fillProperties;
			} else if ("fillRef".equals(tagName)) {
				fillReference = new IndexedRef();
				return fillReference;
			}
			// Unknown children are parsed into a node that is not kept, so they do not stop
			// parsing.
			return new GenericElement();
		}
	}

	/**
	 * The cell borders ("tcBdr") in schema order: left, right, top, bottom, insideH, insideV, tl2br,
	 * tr2bl.
	 */
	public static class Borders extends ElementNode {
		private static final long serialVersionUID = 1L;

		public ColorInfo left;
		public ColorInfo right;
		public ColorInfo top;
		public ColorInfo bottom;
		public ColorInfo insideHorizontal;
		public ColorInfo insideVertical;
		public ColorInfo topLeftToBottomRight;
		public ColorInfo topRightToBottomLeft;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// The border node is made before the tag is checked. It is kept only for the eight
			// known tags, and a repeated tag replaces the earlier border.
			ColorInfo border = new ColorInfo();
			if ("left".equals(tagName)) {
				left = border;
			} else if ("right".equals(tagName)) {
				right = border;
			} else if ("top".equals(tagName)) {
				top = border;
			} else if ("bottom".equals(tagName)) {
				bottom = border;
			} else if ("insideH".equals(tagName)) {
				insideHorizontal = border;
			} else if ("insideV".equals(tagName)) {
				insideVertical = border;
			} else if ("tl2br".equals(tagName)) {
				topLeftToBottomRight = border;
			} else if ("tr2bl".equals(tagName)) {
				topRightToBottomLeft = border;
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
			textStyle = new TextStyle();
			return textStyle;
		} else if ("tcStyle".equals(tagName)) {
			cellStyle = new CellStyle();
			return cellStyle;
		}
		// Unknown children of a table part are read and dropped.
		return new GenericElement();
	}
}
