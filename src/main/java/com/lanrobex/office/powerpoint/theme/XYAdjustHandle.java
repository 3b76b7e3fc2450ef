/*
 * Reads six optional string attributes, 'gdRefX', 'minX' and 'maxX' and their Y counterparts,
 * keeping them as unparsed text, plus one 'pos' child stored as a PathPoint; other child tags
 * throw.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class XYAdjustHandle extends ElementNode{

	public String gdRefX;
	public String minX;
	public String maxX;
	public String gdRefY;
	public String minY;
	public String maxY;
	
	public PathPoint pos;
	
	@Override
	public ElementNode createChild(String tagName) {
		if ("pos".equals(tagName)) {
			pos = new PathPoint();
			return pos;
		} else {
			throw new RuntimeException("Element 'CT_XYAdjustHandle' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// One local is reused for all six lookups. Each field is set only when its attribute is
		// present and otherwise stays null, so minX="0" with no maxX leaves maxX null.
		String s = attributes.getValue("gdRefX");
		if (s != null) {
			gdRefX = new String(s);
		}
		s = attributes.getValue("minX");
		if (s != null) {
			minX = new String(s);
		}
		s = attributes.getValue("maxX");
		if (s != null) {
			maxX = new String(s);
		}
		s = attributes.getValue("gdRefY");
		if (s != null) {
			gdRefY = new String(s);
		}
		s = attributes.getValue("minY");
		if (s != null) {
			minY = new String(s);
		}
		s = attributes.getValue("maxY");
		if (s != null) {
			maxY = new String(s);
		}
	}

}
