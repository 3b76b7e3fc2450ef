/*
 * Models the leaf element checked as CT_SpacingRule and holds its math-namespace val attribute as
 * a BigInteger.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class SpacingRule extends ElementNode {

	public BigInteger value;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		throw new RuntimeException("Element 'CT_SpacingRule' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public void readAttributes(Attributes attributes) {
		// The text is parsed as a long first, so val must be a decimal within long range; for
		// example, "4" gives 4, and a missing val throws NumberFormatException.
		value = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")));
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}
