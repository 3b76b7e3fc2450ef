/*
 * Builds a slide master's root from the parse. readAttributes takes the preserve flag, and
 * createChild gives the parser a node for each child tag. cSld, txStyles and clrMap go into typed
 * fields, and a repeated tag replaces the earlier node. Any other child goes into others as a
 * GenericElement, so it is kept. TextStyles works the same way for its three list styles, but it
 * returns a GenericElement that it does not store for any other tag.
 */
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
 * Root node of a slide master part ("sldMaster"): its preserve flag, the common slide data, the
 * colour map and the text styles; other children are kept in others.
 */
public class ShapeStyleRecord extends ElementNode {
	private static final long serialVersionUID = 1L;

	public boolean preserve;
	public StyleBlock commonSlideData;
	public ColorMap colorMap;
	public TextStyles textStyles;
	public List others = new ArrayList();

	/** The master's text styles ("txStyles"): the title, body and other text styles. */
	public static class TextStyles extends ElementNode {
		private static final long serialVersionUID = 1L;

		public ListStyle titleStyle;
		public ListStyle bodyStyle;
		public ListStyle otherStyle;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			ListStyle style = new ListStyle();
			if ("titleStyle".equals(tagName)) {
				titleStyle = style;
			} else if ("bodyStyle".equals(tagName)) {
				bodyStyle = style;
			} else if ("otherStyle".equals(tagName)) {
				otherStyle = style;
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
			// Accepts "true" in any case, or "1"; any other value, such as "0", sets false, and an
			// absent attribute leaves the field false.
			preserve = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("cSld".equals(tagName)) {
			commonSlideData = new StyleBlock();
			return commonSlideData;
		}
		if ("txStyles".equals(tagName)) {
			textStyles = new TextStyles();
			return textStyles;
		}
		if ("clrMap".equals(tagName)) {
			colorMap = new ColorMap();
			return colorMap;
		}
		// Unlike the unknown children of TextStyles, unknown children here are stored in others in
		// document order.
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}
