/*
 * Reads the six margin attributes of a page margins element into doubles; the element takes no
 * children.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * The printed page margins of a chart in inches; all six attributes are required.
 */
public class PageMargins extends ElementNode {

	public double left;
	public double right;
	public double top;
	public double bottom;
	public double header;
	public double footer;

	@Override
	public void readAttributes(Attributes atts) {
		// Each attribute is parsed without a check. A missing one passes null to
		// Double.parseDouble, which throws NullPointerException, and non-numeric text throws
		// NumberFormatException; either ends the read with only the earlier fields set.
		left = Double.parseDouble(atts.getValue("", "l"));
		right = Double.parseDouble(atts.getValue("", "r"));
		top = Double.parseDouble(atts.getValue("", "t"));
		bottom = Double.parseDouble(atts.getValue("", "b"));
		header = Double.parseDouble(atts.getValue("", "header"));
		footer = Double.parseDouble(atts.getValue("", "footer"));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_PageMargins' sholdn't have child element '" + name + "'!");
	}
}
