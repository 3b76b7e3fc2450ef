/*
 * Leaf node whose readAttributes stores one attribute lookup in text; every path to a child ends
 * in the RuntimeException thrown by findChild.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Leaf node of a DecimalTableTypeType element; it takes no child elements.
 **/
public class DecimalTableTypeType extends ElementNode {
	public String text;

	@Override
	public ElementNode findChild(String ns, String name) {
		throw new RuntimeException("Element 'DecimalTableTypeType' sholdn't have child element '"
				+ name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String tmpvar = attributes.getValue("", "");
		// Without a null check, a null lookup throws NullPointerException here.
		this.text = new String(tmpvar);
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}
