/*
 * Reads a shape's non-visual drawing properties. When their attributes are absent, id stays 0,
 * name null and hidden false. createChild returns hyperlink and extension nodes that are not
 * stored, and throws for any other tag.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chart.ExtensionList;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * Non-visual drawing properties (cNvPr): the shape's id and name; hyperlinks and extensions are
 * kept as read.
 */
public class NonVisualDrawingProps extends ElementNode {

	public long id;
	public String name;
	public String description;
	public boolean hidden;

	@Override
	public void readAttributes(Attributes attributes) {
		String s = attributes.getValue("id");
		if (s != null) {
			// An id that is not a decimal long throws NumberFormatException.
			id = Long.parseLong(s);
		}
		s = attributes.getValue("name");
		if (s != null) {
			name = new String(s);
		}
		description = attributes.getValue("descr");
		s = attributes.getValue("hidden");
		// hidden is true for "true" in any letter case or for "1"; any other value gives false.
		hidden = s != null && (Boolean.parseBoolean(s) || "1".equals(s));
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("hlinkClick".equals(tagName) || "hlinkHover".equals(tagName)) {
			return new GenericElement();
		} else if ("extLst".equals(tagName)) {
			return new ExtensionList();
		} else {
			throw new RuntimeException("Element 'CT_NonVisualDrawingProps' sholdn't have child element '" + tagName + "'!");
		}
	}
}
