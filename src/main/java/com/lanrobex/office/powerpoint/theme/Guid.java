/*
 * A node with no stored state: it reads no attributes, and any child tag throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Guid extends ElementNode {

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'ST_Guid' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}
