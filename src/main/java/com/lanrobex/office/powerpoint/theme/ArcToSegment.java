/*
 * Holds an arc segment's radii and angles exactly as written, without parsing, so literal numbers
 * and guide names are kept alike and absent attributes stay null; any child tag throws.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A path segment ("arcTo"): radii and angles as written, a number or a guide name.
 */
public class ArcToSegment extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String widthRadius;
	public String heightRadius;
	public String startAngle;
	public String swingAngle;

	@Override
	public void readAttributes(Attributes attributes) {
		widthRadius = attributes.getValue("wR");
		heightRadius = attributes.getValue("hR");
		startAngle = attributes.getValue("stAng");
		swingAngle = attributes.getValue("swAng");
	}

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_Path2DArcTo' sholdn't have child element '" + tagName + "'!");
	}
}
