/*
 * Models the leaf element checked as CT_TwipsMeasure and parses its math-namespace val attribute
 * into a long.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TwipsMeasure extends ElementNode {

	public long value;
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		throw new RuntimeException("Element 'CT_TwipsMeasure' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Long.parseLong accepts only an optional sign and decimal digits, so "720" gives 720; a
		// missing or malformed val throws NumberFormatException.
		value = Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val"));
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}
