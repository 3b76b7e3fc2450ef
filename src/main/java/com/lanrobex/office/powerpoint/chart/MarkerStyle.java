/*
 * A leaf node that keeps its val attribute as text and refuses child elements.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads a marker symbol; "none" when the val attribute is missing.
 */
public class MarkerStyle extends ElementNode {

	public String value = "none";

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_MarkerStyle' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str = attributes.getValue("", "val");
		// Only a val with no namespace is read; when it is missing the field keeps "none", and the
		// text is stored as given, with no check against known symbol names.
		if (str != null)
			value = new String(str);
	}
}
