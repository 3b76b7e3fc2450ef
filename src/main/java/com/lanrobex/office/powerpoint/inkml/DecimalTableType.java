package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Leaf node of a DecimalTableType element; it takes no attributes and no child elements.
 **/
public class DecimalTableType extends ElementNode {

	@Override
	public ElementNode findChild(String ns, String name) {
		// Any child element is rejected, so a nested element aborts parsing of this node with a
		// RuntimeException.
		throw new RuntimeException("Element 'DecimalTableType' sholdn't have child element '"
				+ name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String name) {
		// Delegates with a null namespace and therefore always throws.
		return findChild(null, name);
	}

}
