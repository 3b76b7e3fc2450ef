package com.lanrobex.office.powerpoint.ooxml.chartparse.presentation;

import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMap;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ListStyle;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of a slide master part ("sldMaster"): visible is its preserve flag, styleBlock the
 * common slide data, textStyle the colour map, indentLevels the text styles; other children are
 * kept in others.
 */
public class ShapeStyleRecord extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the master's "preserve" attribute. It stays false when the attribute is absent.
	 */
	public boolean visible;
	public StyleBlock styleBlock;
	public ColorMap textStyle;
	public TextStyles indentLevels;
	public List others = new ArrayList();

	/** The master's text styles ("txStyles"): fill the title, line the body, effect other text. */
	public static class TextStyles extends ElementNode {
		private static final long serialVersionUID = 1L;

		public ListStyle fill;
		public ListStyle line;
		public ListStyle effect;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// One ListStyle is made up front but is returned only for the three known tags. Other
			// tags get a GenericElement and leave the fields untouched.
			ListStyle style = new ListStyle();
			if ("titleStyle".equals(tagName)) {
				fill = style;
			} else if ("bodyStyle".equals(tagName)) {
				line = style;
			} else if ("otherStyle".equals(tagName)) {
				effect = style;
			} else {
				return new GenericElement();
			}
			return style;
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("preserve");
		if (v != null) {
			// Only "true" (in any case) or "1" gives true. Any other value, such as "0", gives
			// false.
			visible = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated cSld, txStyles or clrMap replaces the earlier one. Only unrecognised children
		// are collected in others.
		if ("cSld".equals(tagName)) {
			styleBlock = new StyleBlock();
			return styleBlock;
		}
		if ("txStyles".equals(tagName)) {
			indentLevels = new TextStyles();
			return indentLevels;
		}
		if ("clrMap".equals(tagName)) {
			textStyle = new ColorMap();
			return textStyle;
		}
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}
