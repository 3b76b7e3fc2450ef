package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A shape guide or adjust value ("gd"): its name and formula as written.
 */
public class GuideDefinition extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String name;
	public String formula;

	@Override
	public void readAttributes(Attributes attributes) {
		// Both stay null when absent; the formula text is kept unparsed, as written.
		name = attributes.getValue("name");
		formula = attributes.getValue("fmla");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A guide has no children; any child stops the parse with a RuntimeException.
		throw new RuntimeException("Element 'CT_GeomGuide' sholdn't have child element '" + tagName + "'!");
	}
}
