/*
 * Leaf node that keeps one attribute lookup as text and takes no children: findChild always
 * throws, and createChild forwards to findChild, so it throws too.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Leaf node of a DecimalTableOrBooleanTableType element; it takes no child elements.
 **/
public class DecimalTableOrBooleanTableType extends ElementNode {
	public String text;

	@Override
	public ElementNode findChild(String ns, String name) {
		throw new RuntimeException(
				"Element 'DecimalTableOrBooleanTableTypeType' sholdn't have child element '"
						+ name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String tmpvar = attributes.getValue("", "");
		// There is no null check, so a null lookup makes the String constructor throw
		// NullPointerException.
		this.text = new String(tmpvar);
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}
