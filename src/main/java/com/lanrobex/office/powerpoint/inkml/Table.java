/*
 * Leaf node for a table element. readAttributes replaces the defaults of apply and interpolation
 * only when those attributes exist, and any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node of a TableType element; apply defaults to "absolute" and interpolation to "linear".
 **/
public class Table extends ElementNode {
	/**
	 * Read from xml:id in the XML namespace; it stays null when absent.
	 */
	public String elementId; // xml:id
	public String apply = "absolute";
	public String interpolation = "linear";

	@Override
	public ElementNode findChild(String ns, String name) {
		throw new RuntimeException("Element 'TableType' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String tmpvar = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (tmpvar != null)
			this.elementId = new String(tmpvar);
		// The value is not checked, so any text, for example "relative", is stored as given.
		tmpvar = attributes.getValue("", "apply");
		if (tmpvar != null)
			this.apply = new String(tmpvar);
		tmpvar = attributes.getValue("", "interpolation");
		if (tmpvar != null)
			this.interpolation = new String(tmpvar);
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}
