/*
 * Parser node for a theme font scheme: readAttributes keeps the name attribute (null when absent),
 * and createChild makes a fresh FontCollection for majorFont or minorFont, stores it and returns
 * it for the parser to fill.
 */
package com.lanrobex.office.powerpoint.xml.chartparse.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * Node for a theme font scheme ("fontScheme"): its major (headings) and minor (body) fonts.
 */
public class ThemeFontScheme extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String name;
	public FontCollection majorFont;
	public FontCollection minorFont;

	@Override
	public void readAttributes(Attributes attributes) {
		name = attributes.getValue("name");
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("majorFont".equals(tagName)) {
			majorFont = new FontCollection();
			return majorFont;
		} else if ("minorFont".equals(tagName)) {
			minorFont = new FontCollection();
			return minorFont;
		}
		// Other children are parsed into a GenericElement that no field keeps.
		return new GenericElement();
	}
}
