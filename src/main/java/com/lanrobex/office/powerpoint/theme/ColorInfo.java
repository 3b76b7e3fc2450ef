package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.LineProperties;

import org.xml.sax.Attributes;

/**
 * A themeable line ("left", "insideH", ... of a table cell style): its own line ("ln"),
 * or a theme line reference ("lnRef").
 */
public class ColorInfo extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Either field stays null when its child is absent. A repeated child replaces the earlier
	 * object.
	 */
	public LineProperties line;
	public IndexedRef reference;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("ln".equals(tagName)) {
			line = new LineProperties();
			return line;
		} else if ("lnRef".equals(tagName)) {
			reference = new IndexedRef();
			return reference;
		}
		// Other children are parsed into a throwaway GenericElement and are not kept here.
		return new GenericElement();
	}
}
